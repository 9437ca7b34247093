/*
 * Holds one response payload with a total count that defaults to 1 until set replaces both
 * together.
 */
package me.round.app.api;

/**
 * Generic API response wrapper
 */
public class ApiResponse<T> {

    private T data;
    private int totalCount = 1;

    public T get() {
        return data;
    }

    public void set(T data, int count) {
        this.data = data;
        this.totalCount = count;
    }

    public int getCount() {
        return totalCount;
    }

}
