/*
 * Shared animation durations in milliseconds, from 900 down to 75.
 */
package me.round.app.utils;

public class AnimationUtils {

    public static final long DURATION_LONG = 900L;
    public static final long DURATION_NORMAL = 300L;
    public static final long DURATION_SHORT = 150L;
    public static final long DURATION_MICRO = 75L;
}
