package me.round.panview.geometry;

/**
 * Angle helpers; every angle is in degrees.
 */
public final class AngleUtils {

    private AngleUtils() {
    }

    /**
     * Wraps an angle into [0, 360), e.g. -30 becomes 330 and 370 becomes 10.
     */
    public static double normalize(double angle) {
        // Java's % keeps the sign of the dividend, so -30 % 360 is -30 and needs the shift below.
        double result = angle % 360.0;
        if (result < 0) {
            result += 360.0;
        }
        // -1e-15 % 360 + 360 rounds to 360 itself.
        return result >= 360.0 ? 0.0 : result;
    }

    /**
     * Signed shortest difference a - b in (-180, 180], e.g. difference(10, 350) is 20.
     */
    public static double difference(double a, double b) {
        double delta = normalize(a - b);
        // Exactly 180 stays 180, so the range includes +180 but never -180.
        return delta > 180.0 ? delta - 360.0 : delta;
    }

    /**
     * Same as difference.
     */
    public static double angleDiff(double a, double b) {
        return difference(a, b);
    }

    /**
     * Same as difference.
     */
    public static double angleDifference(double a, double b) {
        return difference(a, b);
    }

    /**
     * Signed shortest turn that takes from to to, e.g. shortestDelta(350, 10) is 20.
     */
    public static double shortestDelta(double from, double to) {
        return difference(to, from);
    }

    /**
     * Position of value between from and to as a fraction clamped to 0..1, e.g. interpolate(5, 0,
     * 10) is 0.5.
     */
    public static float interpolate(float value, float from, float to) {
        // With an empty range the result is a step: 0 below from, 1 at or above it, with no
        // division by zero.
        if (from == to) {
            return value < from ? 0f : 1f;
        }
        return clamp((value - from) / (to - from), 0f, 1f);
    }

    /**
     * A NaN value fails both comparisons and is returned unchanged.
     */
    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
