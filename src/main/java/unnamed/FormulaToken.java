/*
 * One token produced by FormulaParser: a numeric type plus text, which is the collected characters
 * for text runs and null for commands, brackets and operators.
 */
package unnamed;

/**
 * 表达式的标记
 */
public final class FormulaToken {
    public int type;
    public final CharSequence text;

    public FormulaToken(int type, CharSequence text) {
        this.type = type;
        this.text = text;
    }

    public FormulaToken(int type) {
        this(type, null);
    }

    @Override
    public final String toString() {
        return type + " " + text;
    }
}
