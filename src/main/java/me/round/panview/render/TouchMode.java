/*
 * Gesture states of a touch controller; ScaleListener sets ZOOMING.
 */
package me.round.panview.render;

enum TouchMode {

    NONE,
    ROTATION,
    ZOOMING
}
