/*
 * Holds a mutable 2D point; rotate turns it in place, passing its argument straight to Math.cos
 * and Math.sin, which take radians.
 */
package me.round.panview.geometry;

public class Vector2D{
	private float xValue;
	private float yValue;
	
	public Vector2D(float x, float y){
		xValue = x;
		yValue = y;
	}
	
	public void rotate(double degree){
		float x;
		float y;
		
		x = (float) ((xValue * Math.cos(degree)) - (yValue * Math.sin(degree)));
		y = (float) ((xValue * Math.sin(degree)) + (yValue * Math.cos(degree)));
		
		xValue = x;
		yValue = y;
	}
	
	public float getXValue(){
		return xValue;
	}
	
	public float getYValue(){
		return yValue;
	}
}
