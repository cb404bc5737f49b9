/*
 * Stand-in for the error value of the third-party social sign-in and share SDK, which cannot be
 * had here. Written from the app's callers only.
 */
package unnamed;

/**
 * An SDK failure: a code, a message for the user and an optional detail.
 */
public class ApiError {
    public int code;
    public String message;
    public String detail;

    public ApiError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
