/*
 * Stand-in for the app's backend server (see StubBackend): a refused request. Thrown by an
 * endpoint; the server answers it with {"resultCode":<code>,"resultMessage":<message>}.
 */
package backend;

/**
 * An error reply of the stand-in backend. The message is the Chinese text the app shows as a toast.
 */
public class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    /** Code of an ordinary refusal (wrong code, wrong password, missing field...). */
    public static final int FAIL = 1001;
    /** Code the app treats as "session over": WzhJsonCallback.OTHER_LOGIN. */
    public static final int OTHER_LOGIN = 1005;

    /** The envelope's resultCode, never 0. */
    public final int code;

    /**
     * An error with the given code.
     */
    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * An ordinary refusal, code {@link #FAIL}.
     */
    public ApiError(String message) {
        this(FAIL, message);
    }
}
