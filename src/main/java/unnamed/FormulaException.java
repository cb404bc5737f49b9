/*
 * Checked base exception for formula errors, with an optional detail message.
 */
package unnamed;

public class FormulaException extends Exception {

    private static final long serialVersionUID = -1700120299148452009L;

    public FormulaException() {
        super();
    }

    public FormulaException(String detailMessage) {
        super(detailMessage);
    }
}
