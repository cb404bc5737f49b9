/*
 * Parse error that FormulaParser throws when a backslash command name is not in its symbol table;
 * the message gives the position and the name.
 */
package unnamed;

/**
 * 转义异常
 */
public final class EscapeException extends FormulaParseException {

    private static final long serialVersionUID = -9214443967521968961L;

    public EscapeException() {
        super();
    }

    public EscapeException(int pos, String ch) {
        super("position:" + pos + " 转义出错：" + ch);
    }
}
