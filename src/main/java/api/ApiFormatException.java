package api;

/** An answer of PushSupport.postRequest that is not of the expected shape. */
public final class ApiFormatException extends Exception {
    public ApiFormatException(String message) {
        super(message);
    }
}
