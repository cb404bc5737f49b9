/*
 * Throwable that carries a numeric result code with its message; AppNetParser passes server codes,
 * -1 for bad replies and -506 for network errors, and reacts to -7.
 */
package unnamed;

public final class ResultException extends Throwable {

    private static final long serialVersionUID = 1L;

    private int code;

    public ResultException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    @Override
    public final String getMessage() {
        return super.getMessage();
    }

    public final int getCode() {
        return code;
    }

}
