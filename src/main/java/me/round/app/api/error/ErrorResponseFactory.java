package me.round.app.api.error;

import android.support.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Map;

import me.round.app.networking.RMServiceException;

/**
 * Builds ErrorResponses from service exceptions: the status of the response as code, and the
 * message of the JSON body where it has one, else the raw body.
 */
public final class ErrorResponseFactory {

    private ErrorResponseFactory() {
    }

    /**
     * For a failed tour update; its body may name the rejected fields under "errors".
     */
    public static ErrorResponse newTourUpdateResponse(RMServiceException exception) {
        // Field errors under "errors" come out of parseMessage joined by new lines, like any other
        // body.
        return newBasicErrorResponse(exception);
    }

    public static ErrorResponse newBasicErrorResponse(RMServiceException exception) {
        // 0 when the exception carries no response.
        int code = exception.getResponse() != null ? exception.getResponse().getStatus() : 0;
        String body = null;
        if (exception.getResponse() != null && exception.getResponse().getBody() != null) {
            try {
                body = exception.getBody();
            } catch (RuntimeException e) {
                // a body that isn't held in memory is left unread
                e.printStackTrace();
            }
        }
        String message = parseMessage(body);
        // Falls back to the raw body, which may itself be null, leaving the response without a
        // message.
        return new ErrorResponse(code, message != null ? message : body);
    }

    /**
     * Reads "message", then "error" (a text or an object with a message), then "errors" (texts,
     * lists of texts or a map of them, joined by new lines). Null when the body is no JSON object
     * or holds none of them.
     */
    @Nullable
    static String parseMessage(@Nullable String body) {
        if (body == null) {
            return null;
        }
        try {
            // Malformed text throws JsonParseException. A body that parses to no object, such as
            // an array or a plain string, gives null.
            JsonElement root = new JsonParser().parse(body);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            String message = text(object.get("message"));
            if (message == null) {
                message = text(object.get("error"));
            }
            if (message == null) {
                message = text(object.get("errors"));
            }
            return message;
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    @Nullable
    private static String text(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        // Example: {"errors":{"title":["too short","taken"],"name":"empty"}} gives "too
        // short\ntaken\nempty", in the body's key order.
        StringBuilder builder = new StringBuilder();
        if (element.isJsonArray()) {
            for (JsonElement item : (JsonArray) element) {
                append(builder, text(item));
            }
        } else {
            JsonObject object = element.getAsJsonObject();
            // An object with its own "message" yields only that, and its other keys are ignored.
            if (object.has("message")) {
                return text(object.get("message"));
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                append(builder, text(entry.getValue()));
            }
        }
        return builder.length() > 0 ? builder.toString() : null;
    }

    private static void append(StringBuilder builder, @Nullable String line) {
        // Empty texts add no blank lines.
        if (line != null && !line.isEmpty()) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(line);
        }
    }
}
