/*
 * Checked base exception for formula parse errors; EscapeException, thrown by FormulaParser,
 * extends it.
 */
package unnamed;

public class FormulaParseException extends Exception {

    private static final long serialVersionUID = 8644394551510740993L;

    public FormulaParseException() {
        super();
    }

    public FormulaParseException(String detailMessage) {
        super(detailMessage);
    }
}
