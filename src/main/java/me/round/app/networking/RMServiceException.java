package me.round.app.networking;

import android.support.annotation.Nullable;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Wraps a RetrofitError with a coarse Kind and the HTTP response, if any; unchecked so callers
 * need not declare it.
 */
public class RMServiceException extends RuntimeException {

    public final Kind kind;
    private final Response response;


    public enum Kind {
        /**
         * An {@link java.io.IOException} occurred while communicating to the server.
         */
        NETWORK,
        /**
         * An exception was thrown while (de)serializing a body.
         */
        CONVERSION,
        /**
         * A non-200 HTTP status code was received from the server.
         */
        HTTP,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED,
        /**
         * Unknown cause exception.
         */
        UNKNOWN;

    }

    public RMServiceException(Kind kind, Response response, RetrofitError e) {
        super(e);

        this.kind = kind;
        this.response = response;
    }

    public String getBody() {
        // Assumes the body is a TypedByteArray; any other body type throws ClassCastException.
        // Bytes are decoded with the platform default charset. Returns null when there is no
        // response.
        return response != null ? new String(((TypedByteArray) response.getBody()).getBytes()) : null;
    }

    @Nullable
    public Response getResponse() {
        return response;
    }

}
