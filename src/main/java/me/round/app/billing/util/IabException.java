package me.round.app.billing.util;

/**
 * Exception thrown when something went wrong with in-app billing operation.
 * The purpose of this exception is to wrap a IabResult object.
 */
public class IabException extends Exception {

    IabResult mResult;

    /** Constructor from IabResult */
    public IabException(IabResult r) {
        // No cause is attached; getCause() returns null.
        this(r, null);
    }

    /** Constructor from response code and message */
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    /** Constructor with result and cause */
    public IabException(IabResult r, Exception cause) {
        // r must not be null: its message is read here, so the exception's own getMessage()
        // returns the same text as getResult().getMessage().
        super(r.getMessage(), cause);
        mResult = r;
    }

    /** Constructor taking a response code, message and cause */
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /**
     * Gets the {@link IabResult} object associated with this error.
     * @return result
     */
    public IabResult getResult() {
        return mResult;
    }
}
