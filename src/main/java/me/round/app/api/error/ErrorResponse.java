package me.round.app.api.error;

import android.support.annotation.Nullable;

/**
 * A failed request as the app reads it: the HTTP status (0 when there was no response) and the
 * message to show.
 */
public class ErrorResponse {

    private final int code;
    @Nullable
    private final String errorMessage;

    /**
     * code is 0 when no response came, and the message may be null.
     */
    public ErrorResponse(int code, @Nullable String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // For logs, e.g. "ErrorResponse{404, Not found}". A missing message prints as null.
        return "ErrorResponse{" + code + ", " + errorMessage + "}";
    }
}
