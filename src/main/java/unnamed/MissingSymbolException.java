/*
 * A FormulaException whose message gives the position and the text of the missing symbol.
 */
package unnamed;

/**
 * 缺少符号异常
 */
public final class MissingSymbolException extends FormulaException {

    private static final long serialVersionUID = 4229658209731573300L;

    public MissingSymbolException() {
        super();
    }

    public MissingSymbolException(int pos, String ch) {
        super("position:" + pos + " 缺少" + ch);
    }
}
