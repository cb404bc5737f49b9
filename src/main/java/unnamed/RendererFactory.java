/*
 * Turns FormulaParser's token list into a tree of BitmapRenderer nodes by recursive descent.
 * create copies the list, appends an end marker if needed and starts parseLines; lines split into
 * sequences, sequences into operators and items, items into an atom plus optional scripts, and
 * commands read their arguments through parseArgument. All parsing methods share one cursor,
 * position, which only moves forward through next; parseArgument may also rewrite the current text
 * token in place. createNode maps each token type to its renderer class, and node attaches
 * children in the order each caller builds them.
 */
package unnamed;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公式树构建器：把 FormulaParser 解析出的标记组装成可渲染的 BitmapRenderer 树。
 * <p>
 * Each call works on its own copy of the token list, so it is reentrant. A group, bracket, or
 * environment that is opened but never closed throws MissingSymbolException.
 */
public final class RendererFactory {

    /** 标记类型：文本 */
    private static final int TEXT = 2;
    /**
     * Token type codes as found in FormulaToken.type; any type not named here becomes a blank
     * element when read as an atom and is refused as an argument.
     */
    private static final int PLUS = 5;
    private static final int MINUS = 6;
    private static final int DIVIDE = 8;
    private static final int SUPERSCRIPT = 9;
    private static final int FRAC = 10;
    private static final int SQRT = 13;
    private static final int LEFT_PAREN = 21;
    private static final int RIGHT_PAREN = 22;
    private static final int LEFT_SQUARE = 23;
    private static final int RIGHT_SQUARE = 24;
    private static final int GROUP_OPEN = 25;
    private static final int GROUP_CLOSE = 26;
    private static final int SUBSCRIPT = 27;
    /**
     * Empty delimiter after \left or \right; only when both sides are this type is the content
     * returned without a bracket node.
     */
    private static final int NULL_DELIMITER = 28;
    private static final int COMMA = 29;
    private static final int OVERRIGHTARROW = 51;
    private static final int WIDEHAT = 52;
    private static final int LEFT = 53;
    private static final int RIGHT = 54;
    private static final int MATHOP = 55;
    private static final int OVERLINE = 56;
    private static final int SUM = 57;
    private static final int UNDERRIGHTARROW = 58;
    private static final int UNDERSET = 59;
    /**
     * Moves a following subscript under its base in parseScripts; after \sum or \bigcup it is
     * simply skipped.
     */
    private static final int LIMITS = 61;
    private static final int BAR = 62;
    private static final int UNDERLINE = 63;
    private static final int OVERBRACE = 64;
    private static final int BEGIN = 65;
    private static final int END = 66;
    private static final int UNDERBRACE = 67;
    /**
     * Types 70 to 160 inclusive are symbols; type minus FIRST_SYMBOL indexes SYMBOL_CODES, e.g.
     * type 103 gives index 33.
     */
    private static final int FIRST_SYMBOL = 70;
    private static final int LAST_SYMBOL = 160;
    private static final int EM = 180;
    private static final int BIGCUP = 181;
    private static final int TWOLINEFRAC = 182;
    private static final int ROWFRAC = 183;
    private static final int TWOARROWFRAC = 184;
    private static final int ARROWFRAC = 185;
    private static final int TEXT_COMMAND = 186;
    /**
     * Types 300 to 305 are escaped brackets; type minus 300 indexes ESCAPED_BRACKETS, so 302 gives
     * "(" as plain text.
     */
    private static final int ESCAPED_BRACE_OPEN = 300;
    private static final int ESCAPED_SQUARE_CLOSE = 305;
    private static final int NEW_LINE = 888;
    /**
     * isStop treats this type as a stop for every sequence, and next never steps past it.
     */
    private static final int END_MARKER = 999;

    /** 转义括号 300~305 对应的字符 */
    private static final String[] ESCAPED_BRACKETS = { "{", "}", "(", ")", "[", "]" };

    /**
     * SymbolElement codes for the symbol types 70 to 160, in type order (index = type - 70).
     */
    private static final int[] SYMBOL_CODES = {
            R.id.action_brace, // 70 theta
            R.id.action_sigma, // 71 delta
            R.id.action_delta, // 72 Delta
            R.id.action_eth, // 73 partial
            R.id.action_phi, // 74 Phi
            R.id.action_xi, // 75 xi
            R.id.action_mu, // 76 mu
            R.id.action_tau, // 77 tau
            R.id.action_bottom, // 78 bot
            R.id.action_negation, // 79 neg
            R.id.action_plusminus, // 80 pm
            R.id.action_capitalomega, // 81 Omega
            R.id.action_eta, // 82 eta
            R.id.action_epsilon, // 83 varepsilon
            R.id.action_lambda, // 84 lamda
            R.id.action_upsilon, // 85 upsilon
            R.id.action_theta, // 86 vartheta
            R.id.action_gamma, // 87 gamma
            R.id.action_pi, // 88 pi
            R.id.action_nsubset, // 89 notin
            R.id.action_notasubeq, // 90 not
            R.id.action_supersub, // 91 supseteq
            R.id.action_forall, // 92 forall
            R.id.action_suchthat, // 93 backepsilon
            R.id.action_exists, // 94 exists
            R.id.action_infty, // 95 infty
            R.id.action_omega, // 96 omega
            R.id.action_phiii, // 97 varphi
            R.id.action_parallel, // 98 parallel
            R.id.action_defeq, // 99 triangleq
            R.id.action_angle, // 100 measuredangle
            R.id.action_iff, // 101 Leftrightarrow
            R.id.action_iso, // 102 rightleftharpoons
            R.id.action_in, // 103 in
            R.id.action_union, // 104 cup
            R.id.action_intersection, // 105 cap
            R.id.action_subset, // 106 subset
            R.id.action_supset, // 107 supset
            R.id.action_sigmai, // 108 sigma
            R.id.action_alpha, // 109 alpha
            R.id.action_beta, // 110 beta
            R.id.action_newemptyset, // 111 varnothing
            R.id.action_therefore, // 112 therefore
            R.id.action_bcause, // 113 because
            R.id.action_and, // 114 wedge
            R.id.action_or, // 115 vee
            R.id.action_iffr, // 116 leftrightarrow
            R.id.action_uarrow, // 117 uparrow
            R.id.action_darrow, // 118 downarrow
            R.id.action_leftarrow, // 119 leftarrow
            R.id.action_rightarrow, // 120 rightarrow
            R.id.action_impliedby, // 121 Leftarrow
            R.id.action_implies, // 122 Rightarrow
            R.id.action_prec, // 123 prec
            R.id.action_succ, // 124 succ
            R.id.action_simequ, // 125 simeq
            R.id.action_triangleleft, // 126 triangleleft
            R.id.action_triangleright, // 127 triangleright
            R.id.action_t_sim, // 128 sim
            R.id.action_approx, // 129 approx
            R.id.action_congr, // 130 cong
            R.id.action_neq, // 131 ne
            R.id.action_oplus, // 132 oplus
            R.id.action_square, // 133 square
            R.id.action_equiv, // 134 equiv
            R.id.action_circle1, // 135 bigcirc
            R.id.action_arcsin, // 136 arcsin
            R.id.action_cos, // 137 cos
            R.id.action_sin, // 138 sin
            R.id.action_tan, // 139 tan
            R.id.action_cot, // 140 cot
            R.id.action_arccos, // 141 arccos
            R.id.action_arctan, // 142 arctan
            R.id.action_arccot, // 143 arccot
            R.id.action_int, // 144 int
            R.id.action_lim, // 145 lim
            R.id.action_dlimg, // 146 to
            R.id.action_circle2, // 147 circ
            R.id.action_odot, // 148 odot
            R.id.action_angleac, // 149 angle
            R.id.action_squaredot, // 150 bullet
            R.id.action_pdeg, // 151 centerdot
            R.id.action_oc, // 152 cdot
            R.id.action_zeta, // 153 zeta
            R.id.action_ge, // 154 le (SymbolElement draws "≤" for this code)
            R.id.action_le, // 155 ge (SymbolElement draws "≥" for this code)
            R.id.action_div, // 156 div
            R.id.action_dtri, // 157 vartriangle
            R.id.action_martini, // 158 smallint
            R.id.action_emp, // 159 mp
            R.id.action_sube, // 160 subseteq
    };

    /**
     * Private copy of the caller's tokens; parseArgument overwrites entries in it, so the list
     * passed to create is never changed.
     */
    private final List<FormulaToken> tokens;

    /** 当前标记的索引 */
    private int position = 0;

    private RendererFactory(List<FormulaToken> tokens) {
        this.tokens = new ArrayList<FormulaToken>(tokens);
        // The parser always ends its list with the end marker; one is added if it is missing.
        if (this.tokens.isEmpty() || this.tokens.get(this.tokens.size() - 1).type != END_MARKER) {
            this.tokens.add(new FormulaToken(END_MARKER));
        }
    }

    /**
     * 由标记构建公式树
     *
     * @param tokens FormulaParser.parse 的结果，可以为 null（空公式）
     * @return 公式树的根，空公式返回空白元素
     * @throws MissingSymbolException 缺少闭合的括号、参数或环境结束
     */
    public static BitmapRenderer create(List<FormulaToken> tokens) throws MissingSymbolException {
        // Null or empty input yields a blank element without building a parser; a list holding
        // only the end marker reaches the same result through parseSequence.
        if (tokens == null || tokens.isEmpty()) {
            return createNode(0, null);
        }
        // The top-level sequence stops only at a line break or the end marker, so every token is
        // consumed before parseLines returns.
        return new RendererFactory(tokens).parseLines();
    }

    /**
     * Node for one token type: the leaf for text, symbols and escaped brackets, otherwise the
     * empty renderer the children are added to. Type 0 (and any type without a renderer) gives a
     * blank element.
     */
    private static BitmapRenderer createNode(int type, CharSequence text) {
        // The two range checks run before the switch, so symbol and escaped bracket types never
        // reach it.
        if (type >= FIRST_SYMBOL && type <= LAST_SYMBOL) {
            return new SymbolElement(SYMBOL_CODES[type - FIRST_SYMBOL], text);
        }
        if (type >= ESCAPED_BRACE_OPEN && type <= ESCAPED_SQUARE_CLOSE) {
            return new TextElement(ESCAPED_BRACKETS[type - ESCAPED_BRACE_OPEN]);
        }
        // Several types share a renderer: LEFT_PAREN and LEFT_SQUARE give IntervalElement,
        // UNDERSET and LIMITS a ScaledPairRenderer, BEGIN and NEW_LINE a VerticalStack; closing
        // types fall to the blank default.
        switch (type) {
        case TEXT:
            return new TextElement(text);
        case PLUS:
            return new AddElement(text);
        case MINUS:
            return new SubtractElement(text);
        case DIVIDE:
            return new DivisionOperator(text);
        case COMMA:
            return new CommaSeparated(text);
        case SUPERSCRIPT:
            return new RootElement(text);
        case SUBSCRIPT:
            return new StackedScaledRenderer(text);
        case FRAC:
            return new FractionBar(text);
        case SQRT:
            return new SquareRoot(text);
        case LEFT_PAREN:
        case LEFT_SQUARE:
            return new IntervalElement(text);
        case BAR:
            return new FramedBitmap(text);
        case LEFT:
            return new BracketedElement(text);
        case OVERRIGHTARROW:
            return new VectorArrowElement(text);
        case WIDEHAT:
            return new ArcRenderer(text);
        case MATHOP:
            return new Unwrapped(text);
        case OVERLINE:
            return new OverlineElement(text);
        case SUM:
            return new TripleStackElement(text);
        case UNDERRIGHTARROW:
            return new ArrowRenderer(text);
        case UNDERSET:
        case LIMITS:
            return new ScaledPairRenderer(text);
        case UNDERLINE:
            return new SingleUnderlineRenderer(text);
        case OVERBRACE:
            return new FractionElement(text);
        case UNDERBRACE:
            return new RotatedRenderer(text);
        case BEGIN:
        case NEW_LINE:
            return new VerticalStack(text);
        case EM:
            return new ChildPassthrough(text);
        case BIGCUP:
            return new ArcBrace(text);
        case TWOLINEFRAC:
            return new UnderlinedRenderer(text);
        case ROWFRAC:
            return new Underbrace(text);
        case TWOARROWFRAC:
            return new BracketedRenderer(text);
        case ARROWFRAC:
            return new StackedElement(text);
        case TEXT_COMMAND:
            return new Passthrough(text);
        default:
            return new BlankElement(text);
        }
    }

    /**
     * Node of the given type with the given children, in order.
     */
    private static BitmapRenderer node(int type, BitmapRenderer... children) {
        // Callers depend on this order: for FRAC the first child is the top argument and the
        // second the bottom one.
        BitmapRenderer parent = createNode(type, null);
        for (BitmapRenderer child : children) {
            parent.addChild(child);
        }
        return parent;
    }

    private static BitmapRenderer blank() {
        return createNode(0, null);
    }

    /**
     * Always in range, since position never moves past the end marker's index.
     */
    private FormulaToken peek() {
        return tokens.get(position);
    }

    private FormulaToken next() {
        FormulaToken token = tokens.get(position);
        // The end marker is never consumed, so every read past the end sees it again.
        if (token.type != END_MARKER) {
            position++;
        }
        return token;
    }

    /**
     * Throws with the current index and the missing symbol's text, e.g. "}" when a group reaches
     * the end marker; on a match the token is consumed.
     */
    private void expect(int type, String symbol) throws MissingSymbolException {
        if (peek().type != type) {
            throw new MissingSymbolException(position, symbol);
        }
        next();
    }

    /**
     * 整个公式：以 \\ 分隔的若干行，多行时上下排列
     */
    private BitmapRenderer parseLines() throws MissingSymbolException {
        // One line returns its sequence unchanged; "a \\ b" gives a NEW_LINE node with children a
        // and b.
        List<BitmapRenderer> lines = new ArrayList<BitmapRenderer>();
        lines.add(parseSequence(NEW_LINE));
        while (peek().type == NEW_LINE) {
            next();
            lines.add(parseSequence(NEW_LINE));
        }
        if (lines.size() == 1) {
            return lines.get(0);
        }
        return node(NEW_LINE, lines.toArray(new BitmapRenderer[lines.size()]));
    }

    /**
     * 一串元素，直到遇到结束类型之一或公式结尾（不消耗结束标记）。
     * Items are joined side by side; an operator takes everything before it in this sequence as
     * its left side and the rest of the sequence as its right side.
     */
    private BitmapRenderer parseSequence(int... stops) throws MissingSymbolException {
        BitmapRenderer result = null;
        while (!isStop(peek().type, stops)) {
            int type = peek().type;
            // Trace of 2x-1: items 2 and x are joined, MINUS is read and the rest becomes the
            // right side, giving MINUS(concat(2, x), 1); a+b+c nests to the right as PLUS(a,
            // PLUS(b, c)).
            if (type == PLUS || type == MINUS || type == DIVIDE || type == COMMA) {
                next();
                // A leading operator, as in -1, gets a blank left side.
                BitmapRenderer left = result != null ? result : blank();
                // The right side uses the same stops, so inside a group it ends at the closing
                // brace that the caller then expects.
                BitmapRenderer right = parseSequence(stops);
                return node(type, left, right);
            }
            BitmapRenderer item = parseItem();
            // Joining is pairwise, so a b c becomes concat(concat(a, b), c).
            result = result == null ? item : concat(result, item);
        }
        // An empty sequence, e.g. {} or a line after a trailing \\, is a blank element, never
        // null.
        return result != null ? result : blank();
    }

    private static boolean isStop(int type, int[] stops) {
        // Because the end marker stops every sequence, an unclosed group returns normally here and
        // the caller's expect then throws.
        if (type == END_MARKER) {
            return true;
        }
        for (int stop : stops) {
            if (stop == type) {
                return true;
            }
        }
        return false;
    }

    private static BitmapRenderer concat(BitmapRenderer left, BitmapRenderer right) {
        BitmapRenderer pair = new HorizontalConcat(null);
        pair.addChild(left);
        pair.addChild(right);
        return pair;
    }

    /**
     * 一个元素及其上下标
     */
    private BitmapRenderer parseItem() throws MissingSymbolException {
        return parseScripts(parseAtom());
    }

    private BitmapRenderer parseScripts(BitmapRenderer base) throws MissingSymbolException {
        // Each of ^ and _ is taken once in either order; a second ^ ends the loop and stays in
        // place, so x^a^b becomes SUPERSCRIPT(x, a) followed by the item SUPERSCRIPT(blank, b).
        boolean limits = false;
        BitmapRenderer superscript = null;
        BitmapRenderer subscript = null;
        while (true) {
            int type = peek().type;
            if (type == LIMITS) {
                // \limits puts the subscript under the operator instead of beside it.
                next();
                limits = true;
            } else if (type == SUPERSCRIPT && superscript == null) {
                next();
                superscript = parseArgument();
            } else if (type == SUBSCRIPT && subscript == null) {
                next();
                subscript = parseArgument();
            } else {
                break;
            }
        }
        // With \limits and a subscript, the subscript is stacked under the base first and any
        // superscript is then attached to that LIMITS node; \limits without a subscript has no
        // effect.
        if (subscript != null && limits) {
            base = node(LIMITS, base, subscript);
            subscript = null;
        }
        if (subscript != null) {
            // Lower index at the bottom right, upper index (or a blank) at the top right.
            return node(SUBSCRIPT, base, subscript, superscript != null ? superscript : blank());
        }
        if (superscript != null) {
            return node(SUPERSCRIPT, base, superscript);
        }
        return base;
    }

    /**
     * 命令的参数：一个 {} 组，或者下一个元素；文本只取第一个字符，其余留给后面的元素
     */
    private BitmapRenderer parseArgument() throws MissingSymbolException {
        // Reads exactly one argument without its scripts, so scripts after it attach to the
        // enclosing command: \sqrt{x}^2 puts the 2 on the whole root.
        FormulaToken token = peek();
        switch (token.type) {
        case GROUP_OPEN:
            next();
            BitmapRenderer group = parseSequence(GROUP_CLOSE);
            expect(GROUP_CLOSE, "}");
            return group;
        case TEXT:
            String text = token.text == null ? "" : token.text.toString();
            // Trace of x^23 with text "23": the token is replaced by "3" without moving position,
            // the superscript is "2", and "3" follows as an ordinary item; offsetByCodePoints
            // keeps a surrogate pair together.
            if (text.length() > 1) {
                int end = text.offsetByCodePoints(0, 1);
                // The rest of the text stays in place as a new text token.
                tokens.set(position, new FormulaToken(TEXT, text.substring(end)));
                return createNode(TEXT, text.substring(0, end));
            }
            // Single-character or empty text is consumed whole.
            next();
            return createNode(TEXT, text);
        // An operator used as an argument becomes plain text, so x^+ gives the superscript "+"
        // instead of starting an operator node.
        case PLUS:
            next();
            return createNode(TEXT, "+");
        case MINUS:
            next();
            return createNode(TEXT, "-");
        case DIVIDE:
            next();
            return createNode(TEXT, "÷");
        case COMMA:
            next();
            return createNode(TEXT, ",");
        default:
            // Example: \frac{1} at the end of the input leaves the end marker as the second
            // argument, which throws "{".
            if (!isAtomStart(token.type)) {
                throw new MissingSymbolException(position, "{");
            }
            return parseAtom();
        }
    }

    /**
     * Types that begin an element: text, symbols, escaped brackets, groups and commands.
     */
    private static boolean isAtomStart(int type) {
        // Operators, scripts, closing and structural tokens are excluded; parseArgument handles
        // operators before calling this, and a \sum or \bigcup followed by none of these types
        // gets a blank body.
        if (type >= FIRST_SYMBOL && type <= LAST_SYMBOL) {
            return true;
        }
        if (type >= ESCAPED_BRACE_OPEN && type <= ESCAPED_SQUARE_CLOSE) {
            return true;
        }
        switch (type) {
        case TEXT:
        case FRAC:
        case SQRT:
        case LEFT_PAREN:
        case LEFT_SQUARE:
        case GROUP_OPEN:
        case OVERRIGHTARROW:
        case WIDEHAT:
        case LEFT:
        case MATHOP:
        case OVERLINE:
        case SUM:
        case UNDERRIGHTARROW:
        case UNDERSET:
        case BAR:
        case UNDERLINE:
        case OVERBRACE:
        case BEGIN:
        case UNDERBRACE:
        case EM:
        case BIGCUP:
        case TWOLINEFRAC:
        case ROWFRAC:
        case TWOARROWFRAC:
        case ARROWFRAC:
        case TEXT_COMMAND:
            return true;
        default:
            return false;
        }
    }

    /**
     * 一个基本元素（不含上下标）
     */
    private BitmapRenderer parseAtom() throws MissingSymbolException {
        FormulaToken token = peek();
        int type = token.type;
        // An index with nothing before it gets a blank base; the token is left for parseScripts.
        if (type == SUPERSCRIPT || type == SUBSCRIPT) {
            return blank();
        }
        // From here on the token is consumed, so every branch below reads only the tokens after
        // it.
        next();
        if ((type >= FIRST_SYMBOL && type <= LAST_SYMBOL)
                || (type >= ESCAPED_BRACE_OPEN && type <= ESCAPED_SQUARE_CLOSE) || type == TEXT) {
            return createNode(type, token.text);
        }
        switch (type) {
        // Braces create no node of their own; the group's sequence is returned directly.
        case GROUP_OPEN: {
            BitmapRenderer group = parseSequence(GROUP_CLOSE);
            expect(GROUP_CLOSE, "}");
            return group;
        }
        case LEFT_PAREN:
        case LEFT_SQUARE: {
            // Either closing bracket ends the content, so mixed pairs such as [a) form half-open
            // intervals.
            BitmapRenderer content = parseSequence(RIGHT_PAREN, RIGHT_SQUARE);
            int close = peek().type;
            if (close != RIGHT_PAREN && close != RIGHT_SQUARE) {
                throw new MissingSymbolException(position, type == LEFT_PAREN ? ")" : "]");
            }
            next();
            // createNode builds an IntervalElement for both opening types, which this cast relies
            // on.
            IntervalElement interval = (IntervalElement) node(type, content);
            // 1: (], 2: [], 3: (), 4: [)
            if (type == LEFT_PAREN) {
                // Trace: (0,1] closes with RIGHT_SQUARE after LEFT_PAREN, giving bracket type 1.
                interval.setBracketType(close == RIGHT_SQUARE ? 1 : 3);
            } else {
                interval.setBracketType(close == RIGHT_SQUARE ? 2 : 4);
            }
            return interval;
        }
        case BAR: {
            // Content runs to the next bar, so bars cannot nest: |a|b|c| reads as |a|, then b,
            // then |c|.
            BitmapRenderer content = parseSequence(BAR);
            expect(BAR, "|");
            return node(BAR, content);
        }
        case LEFT: {
            // The token right after \left is taken as the delimiter whatever its type, e.g. \left(
            // consumes the LEFT_PAREN; only the end marker is refused.
            int open = next().type;
            if (open == END_MARKER) {
                throw new MissingSymbolException(position, "(");
            }
            BitmapRenderer content = parseSequence(RIGHT);
            expect(RIGHT, "\\right");
            // The closing delimiter after \right is consumed the same way.
            int close = next().type;
            if (close == END_MARKER) {
                throw new MissingSymbolException(position, ")");
            }
            if (open == NULL_DELIMITER && close == NULL_DELIMITER) {
                return content;
            }
            if (open == BAR && close == BAR) {
                return node(BAR, content);
            }
            // Every other pair, matching or mixed, becomes the same LEFT node.
            return node(LEFT, content);
        }
        case FRAC:
        case TWOLINEFRAC:
        case ROWFRAC:
        case TWOARROWFRAC:
        case ARROWFRAC: {
            // \frac{a}{b} gives node(FRAC, a, b); a text token "12" after \frac is split into the
            // arguments "1" and "2".
            BitmapRenderer top = parseArgument();
            BitmapRenderer bottom = parseArgument();
            return node(type, top, bottom);
        }
        case SQRT: {
            // \sqrt[3]{x} gives node(SQRT, 3, x); without the square bracket the index child is
            // blank, so the argument is always the second child.
            BitmapRenderer index;
            if (peek().type == LEFT_SQUARE) {
                next();
                index = parseSequence(RIGHT_SQUARE);
                expect(RIGHT_SQUARE, "]");
            } else {
                index = blank();
            }
            return node(SQRT, index, parseArgument());
        }
        case OVERRIGHTARROW:
        case WIDEHAT:
        case MATHOP:
        case OVERLINE:
        case UNDERRIGHTARROW:
        case UNDERLINE:
        case EM:
        case TEXT_COMMAND:
            // One-argument commands wrap their argument in a single-child node of their own type.
            return node(type, parseArgument());
        case UNDERSET: {
            BitmapRenderer below = parseArgument();
            BitmapRenderer base = parseArgument();
            return node(UNDERSET, base, below);
        }
        case OVERBRACE: {
            // overbrace{x}^{n}: the label above the brace, the content under it.
            BitmapRenderer content = parseArgument();
            BitmapRenderer label = blank();
            if (peek().type == SUPERSCRIPT) {
                next();
                label = parseArgument();
            }
            return node(OVERBRACE, label, content);
        }
        case UNDERBRACE: {
            // underbrace{x}_{n}: the content above the brace, the label under it.
            BitmapRenderer content = parseArgument();
            BitmapRenderer label = blank();
            if (peek().type == SUBSCRIPT) {
                next();
                label = parseArgument();
            }
            return node(UNDERBRACE, content, label);
        }
        case SUM:
        case BIGCUP: {
            // Lower limit, upper limit, then the element the operator applies to.
            BitmapRenderer lower = null;
            BitmapRenderer upper = null;
            while (true) {
                int following = peek().type;
                if (following == LIMITS) {
                    next();
                } else if (following == SUBSCRIPT && lower == null) {
                    next();
                    lower = parseArgument();
                } else if (following == SUPERSCRIPT && upper == null) {
                    next();
                    upper = parseArgument();
                } else {
                    break;
                }
            }
            // The body is a whole item, so \sum x^2 takes the square as its body; a following
            // operator leaves the body blank and builds the operator node in the enclosing
            // sequence.
            BitmapRenderer body = isAtomStart(peek().type) ? parseItem() : blank();
            return node(type, lower != null ? lower : blank(), upper != null ? upper : blank(), body);
        }
        case BEGIN: {
            // Rows split at \\ until \end; a \\ here separates rows, not formula lines, and the
            // names after \begin and \end are skipped without being compared.
            skipEnvironmentName();
            List<BitmapRenderer> rows = new ArrayList<BitmapRenderer>();
            rows.add(parseSequence(NEW_LINE, END));
            while (peek().type == NEW_LINE) {
                next();
                rows.add(parseSequence(NEW_LINE, END));
            }
            // An environment that reaches the end marker before \end throws "\end".
            expect(END, "\\end");
            skipEnvironmentName();
            return node(BEGIN, rows.toArray(new BitmapRenderer[rows.size()]));
        }
        // Closing brackets without an opening one are shown as they are.
        case RIGHT_PAREN:
            // These tokens reach here only where the enclosing sequence does not stop on them,
            // e.g. the ) in {a)}.
            return createNode(TEXT, ")");
        case RIGHT_SQUARE:
            return createNode(TEXT, "]");
        case GROUP_CLOSE:
            return createNode(TEXT, "}");
        // A \\ inside braces also ends up here, since a group's sequence stops only at its closing
        // brace.
        default:
            // A stray \right, \end, \limits, null delimiter or line break shows nothing.
            return blank();
        }
    }

    /**
     * Skips the {name} after \begin or \end; the environment is always laid out as rows.
     */
    private void skipEnvironmentName() throws MissingSymbolException {
        // Without a following brace nothing is skipped, and the next token is read as content.
        if (peek().type != GROUP_OPEN) {
            return;
        }
        next();
        while (peek().type != GROUP_CLOSE) {
            if (peek().type == END_MARKER) {
                // A name left open up to the end marker throws "}".
                throw new MissingSymbolException(position, "}");
            }
            next();
        }
        next();
    }
}
