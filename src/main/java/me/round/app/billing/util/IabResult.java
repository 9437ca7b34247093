package me.round.app.billing.util;

/**
 * Represents the result of an in-app billing operation.
 * On success - result code is 0 (see {@link IabResult#getResponse()}),
 * on failure - result code is non-zero.
 */
public class IabResult {

    /** In-app billing response code */
    int mResponse;
    /** In-app billing response message */
    String mMessage;

    /**
     * Creates the new <tt>IabResult</tt> object.
     * When <tt>message</tt> is null or blank - there is a
     * default response description will be used {@see IabHelper#getResponseDesc}.
     * @param response in-app billing response code
     * @param message in-app billing response message
     */
    public IabResult(int response, String message) {
        mResponse = response;
        // A null, empty or whitespace-only message falls back to the code's description alone.
        // Otherwise the description is appended, e.g. "Item gone" becomes "Item gone (response:
        // <description>)".
        if (message == null || message.trim().length() == 0)
            mMessage = IabHelper.getResponseDesc(response);
        else
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public int getResponse() { return mResponse; }

    public String getMessage() { return mMessage; }

    /**
     * Shortcut for <tt>{@link #getResponse()} == 0</tt>.
     * @return true if in-app billing operation was successful.
     */
    public boolean isSuccess() {
        // Only 0 counts as success; every other code, negative ones included, is a failure.
        return mResponse == 0;
    }

    /**
     * Shortcut for {@link #isSuccess()},
     * actually returns an opposite value.
     * @return true if in-app billing operation encounters the error.
     */
    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // String concatenation and logging of a result show the combined message text.
        return getMessage();
    }
}
