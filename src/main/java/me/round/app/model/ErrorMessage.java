/*
 * Wraps a failure and works out the text to show for it. The constructors keep the throwable, an
 * RMServiceException view of it when it is one, and optionally a parsed ErrorResponse or a fixed
 * message. getMessage then takes the first text available in a fixed order, and getBody supplies
 * the server-side text and caches it.
 */
package me.round.app.model;

import android.support.annotation.Nullable;

import me.round.app.App;
import me.round.app.api.error.ErrorResponse;
import me.round.app.networking.RMServiceException;

import retrofit.RetrofitError;

public class ErrorMessage {
    private Throwable throwable;
    private RMServiceException serviceException;
    private ErrorResponse errorResponse;
    private String message;
    private String body;

    public ErrorMessage(Throwable throwable) {
        this.throwable = throwable;
        // Only an RMServiceException fills serviceException; for any other throwable getKind
        // reports UNKNOWN.
        if (throwable instanceof RMServiceException) {
            this.serviceException = (RMServiceException) throwable;
        }
    }

    public ErrorMessage(Throwable throwable, ErrorResponse errorResponse) {
        this.throwable = throwable;
        if (throwable instanceof RMServiceException) {
            this.serviceException = (RMServiceException) throwable;
        }
        this.errorResponse = errorResponse;
    }

    public ErrorMessage(Throwable throwable, String message) {
        // A message given here wins over every derived text in getMessage.
        this(throwable);
        this.message = message;
    }

    public String getMessage() {
        String message = this.message;
        if (message != null) {
            return message;
        }
        // Failures while deriving the text are reported silently and replaced by a fixed fallback.
        try {
            message = getMessageInternal();
        } catch (Exception e) {
            App.handleSilentException(e);
            e.printStackTrace();
            message = "Failed to read error message";
        }

        return message;
    }

    private String getMessageInternal() {
        // Tries the server body, then the RetrofitError cause's message, then the throwable's
        // message, its toString, and a fixed text when throwable is null; the body is tried only
        // for an RMServiceException, even when an errorResponse exists.
        if (serviceException != null) {
            if (getBody() != null) {
                return getBody();
            }

            if (serviceException.getCause() instanceof RetrofitError && serviceException.getCause().getMessage() != null) {
                return serviceException.getCause().getMessage();
            }
        }
        return throwable != null && throwable.getMessage() != null ? throwable.getMessage() : throwable != null ? throwable.toString() : "unknown error";

    }

    @Nullable
    public String getBody() {
        // Caches the first non-null body; while it stays null the lookup repeats on each call.
        // errorResponse goes first, and a service body is used only for HTTP failures.
        if (body == null) {
            if (errorResponse != null) {
                body = errorResponse.getErrorMessage();
            } else if (serviceException != null && serviceException.kind == RMServiceException.Kind.HTTP) {
                body = serviceException.getBody();
            }
        }
        return body;
    }

    public RMServiceException.Kind getKind() {
        return serviceException != null ? serviceException.kind : RMServiceException.Kind.UNKNOWN;
    }

    @Nullable
    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    @Nullable
    public RMServiceException getServiceException() {
        return serviceException;
    }
}
