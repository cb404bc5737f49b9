/*
 * Part of the stand-in for the app's own server (its backend can't be had here): a refused request.
 */
package stubserver;

/**
 * A request the server refuses: the reply carries the negative code and the reason. Code -7 tells
 * the app that the user must log in.
 */
final class Fail extends Exception {
    private static final long serialVersionUID = 1L;
    static final int NOT_LOGGED_IN = -7;

    final int code;

    Fail(int code, String detail) {
        super(detail);
        this.code = code;
    }
}
