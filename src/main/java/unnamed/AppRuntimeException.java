/*
 * Unchecked app exception whose no-argument, message and message-with-cause constructors pass
 * straight to RuntimeException.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException() {
        super();
    }

    public AppRuntimeException(String msg) {
        super(msg);
    }

    public AppRuntimeException(String msg, Exception e) {
        super(msg, e);
    }

}
