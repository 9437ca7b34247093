/*
 * Flags for DebugLogger; LIMIT_MSG_PER_SECOND carries a count and DECIMAL_FORMAT a DecimalFormat
 * pattern, both kept as strings.
 */
package me.round.panview.util;

public enum LogOption {

    DISABLED,
    TIMESTAMP,
    NUMERATE,
    LIMIT_MSG_PER_SECOND(5),
    DECIMAL_FORMAT("00.000");

    private final String value;

    LogOption() {
        value = null;
    }

    LogOption(String format) {
        value = format;
    }

    LogOption(int intVal) {
        value  = String.valueOf(intVal);
    }

    /**
     * Valid only for LIMIT_MSG_PER_SECOND; the other options hold null or a non-integer pattern,
     * so parseInt throws NumberFormatException.
     */
    int intValue() {
        return Integer.parseInt(value);
    }

    String stringValue() {
        return value;
    }

}
