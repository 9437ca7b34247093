/*
 * Checks how ErrorResponseFactory turns an RMServiceException into an ErrorResponse code and
 * message. httpError builds a Retrofit Response with a JSON-typed body and wraps it as an
 * HTTP-kind exception; the network case carries no response and no error.
 */
package me.round.app.api.error;

import org.junit.Test;

import java.util.Collections;

import me.round.app.networking.RMServiceException;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import static org.junit.Assert.assertEquals;

/** What AccountData and the offline screens read from a failed request. */
public class ErrorResponseFactoryTest {

    /**
     * Only the status and body vary between tests; the URL, reason phrase and empty header list
     * are not asserted.
     */
    private static RMServiceException httpError(int status, String body) {
        Response response = new Response("http://127.0.0.1/api/user/current", status, "reason",
                Collections.<Header>emptyList(), new TypedByteArray("application/json", body.getBytes()));
        RetrofitError error = RetrofitError.httpError(response.getUrl(), response, null, null);
        return new RMServiceException(RMServiceException.Kind.HTTP, response, error);
    }

    @Test
    public void unauthorizedCarriesItsStatusAndTheServerMessage() {
        ErrorResponse response = ErrorResponseFactory.newBasicErrorResponse(httpError(401, "{\"message\":\"Not signed in\"}"));
        assertEquals(401, response.getCode());
        // The message field of the JSON body becomes the error message.
        assertEquals("Not signed in", response.getErrorMessage());
    }

    @Test
    public void aBodyThatIsNoJsonIsShownAsItIs() {
        // The body is typed application/json but is not JSON, so the raw text is kept as the
        // message.
        ErrorResponse response = ErrorResponseFactory.newTourUpdateResponse(httpError(502, "Bad gateway"));
        assertEquals(502, response.getCode());
        assertEquals("Bad gateway", response.getErrorMessage());
    }

    @Test
    public void aNetworkFailureHasNoCode() {
        RMServiceException e = new RMServiceException(RMServiceException.Kind.NETWORK, null, null);
        // With no response there is no status, and the code comes out as 0.
        assertEquals(0, ErrorResponseFactory.newBasicErrorResponse(e).getCode());
    }
}
