/*
 * Splits a LaTeX-like formula string into a flat list of FormulaToken. parse first rewrites the
 * string with string and regex replacements, then scans it one character at a time. The static
 * fields state, lastType and buffer hold either a command name being read or a run of plain text,
 * plus the type waiting to be emitted. flush ends the current piece: it looks a command up in
 * symbols, or emits the pending type with its buffer. All of this state is static and shared, so
 * one parse call must finish before another starts; each call builds and returns a new tokens
 * list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公式解析器
 */
public final class FormulaParser {
    /**
     * 当前正在处理的字符索引
     */
    private static int position;

    /**
     * 表达式按标记解析的结果
     */
    private static List<FormulaToken> tokens = null;

    /**
     * 解析状态：1=普通字符，0=正在读取命令名，2=读到双反斜杠
     */
    private static int state = 1;

    /**
     * 最后的标记类型
     */
    private static int lastType = 0;

    /**
     * 解析标记字符串的缓冲区
     */
    private static StringBuilder buffer = null;

    /**
     * 已知标记表
     */
    private static Map<String, Integer> symbols = new HashMap<String, Integer>();

    //初始化标记表
    static {
        // Keys are command names without the backslash, matched exactly and case-sensitively, so
        // delta gives 71 and Delta gives 72; some names share a type, such as lamda and lambda
        // with 84.
        symbols.put("frac", 10);
        symbols.put("sqrt", 13);
        symbols.put("em", 180);
        symbols.put("overrightarrow", 51);
        symbols.put("widehat", 52);
        symbols.put("left", 53);
        symbols.put("left.", 53);
        symbols.put("right.", 54);
        symbols.put("right", 54);
        symbols.put("mathop", 55);
        symbols.put("overline", 56);
        symbols.put("sum", 57);
        symbols.put("limits", 61);
        symbols.put("underrightarrow", 58);
        symbols.put("underset", 59);
        symbols.put("underline", 63);
        symbols.put("overbrace", 64);
        symbols.put("underbrace", 67);
        symbols.put("begin", 65);
        // This key is a single backslash, which is the name flush looks up after two backslashes
        // in a row; it yields type 888.
        symbols.put("\\", 888);
        symbols.put("end", 66);

        // LaTeX符号匹配表
        symbols.put("theta", 70);
        symbols.put("delta", 71);
        symbols.put("Delta", 72);
        symbols.put("partial", 73);
        symbols.put("Phi", 74);
        symbols.put("xi", 75);
        symbols.put("mu", 76);
        symbols.put("tau", 77);
        symbols.put("bot", 78);
        symbols.put("neg", 79);
        symbols.put("pm", 80);
        symbols.put("Omega", 81);
        symbols.put("eta", 82);
        symbols.put("varepsilon", 83);
        symbols.put("lamda", 84);
        symbols.put("lambda", 84);
        symbols.put("upsilon", 85);
        symbols.put("vartheta", 86);
        symbols.put("gamma", 87);
        symbols.put("pi", 88);
        symbols.put("notin", 89);
        symbols.put("not", 90);
        symbols.put("supseteq", 91);
        symbols.put("forall", 92);
        symbols.put("backepsilon", 93);
        symbols.put("exists", 94);
        symbols.put("infty", 95);
        symbols.put("omega", 96);
        symbols.put("varphi", 97);
        symbols.put("parallel", 98);
        symbols.put("triangleq", 99);

        symbols.put("measuredangle", 100);
        symbols.put("Leftrightarrow", 101);
        symbols.put("rightleftharpoons", 102);
        symbols.put("in", 103);
        symbols.put("cup", 104);
        symbols.put("cap", 105);
        symbols.put("subset", 106);
        symbols.put("supset", 107);
        symbols.put("sigma", 108);
        symbols.put("alpha", 109);
        symbols.put("beta", 110);
        symbols.put("varnothing", 111);
        symbols.put("therefore", 112);
        symbols.put("because", 113);
        symbols.put("wedge", 114);
        symbols.put("vee", 115);
        symbols.put("leftrightarrow", 116);
        symbols.put("uparrow", 117);
        symbols.put("downarrow", 118);

        symbols.put("rightarrow", 120);
        symbols.put("leftarrow", 119);
        symbols.put("triangleleft", 126);
        symbols.put("triangleright", 127);
        symbols.put("sim", 128);
        symbols.put("approx", 129);
        symbols.put("equiv", 134);
        symbols.put("cong", 130);
        symbols.put("ne", 131);
        symbols.put("oplus", 132);
        symbols.put("square", 133);
        symbols.put("bigcirc", 135);

        symbols.put("arcsin", 136);
        symbols.put("cos", 137);
        symbols.put("sin", 138);
        symbols.put("tan", 139);
        // Bracket keys are reached only through escapes, such as \{ giving 300; a plain bracket
        // gets a type from 21 to 26 in the scanner instead.
        symbols.put("{", 300);
        symbols.put("}", 301);
        symbols.put("[", 304);
        symbols.put("]", 305);
        symbols.put("(", 302);
        symbols.put(")", 303);
        symbols.put("bigcup", 181);
        symbols.put("twolinefrac", 182);
        symbols.put("rowfrac", 183);
        symbols.put("twoarrowfrac", 184);
        symbols.put("arrowfrac", 185);
        symbols.put("text", 186);
        symbols.put("Leftarrow", 121);
        symbols.put("Rightarrow", 122);
        symbols.put("prec", 123);
        symbols.put("succ", 124);
        symbols.put("simeq", 125);
        symbols.put("cot", 140);
        symbols.put("arccos", 141);
        symbols.put("arctan", 142);
        symbols.put("arccot", 143);

        symbols.put("int", 144);
        symbols.put("lim", 145);
        symbols.put("to", 146);
        symbols.put("circ", 147);
        symbols.put("odot", 148);
        symbols.put("angle", 149);

        symbols.put("bullet", 150);
        symbols.put("centerdot", 151);
        symbols.put("cdot", 152);
        symbols.put("zeta", 153);
        symbols.put("le", 154);
        symbols.put("ge", 155);
        symbols.put("div", 156);
        symbols.put("vartriangle", 157);
        symbols.put("smallint", 158);
        symbols.put("mp", 159);
        symbols.put("subseteq", 160);
    }

    /**
     * 将特定的数学公式表达式解析成标记
     * @param formula 要解析的字符串
     * @return 从接收的字符串中抽取标记
     */
    public static List<FormulaToken> parse(String formula) throws EscapeException {
        // Null or empty input returns null rather than a list, before any static state is reset.
        if (TextUtils.isEmpty(formula)) return null;
        // 设置初始状态
        state = 1;
        // With lastType 0, the first flush of a call emits nothing, so a type left pending by an
        // earlier call does not leak into the new list.
        lastType = 0;

        // Unwraps command names written as \<em>name</em>, so "\<em>pi</em>+1" becomes "\pi+1";
        // the loop stops at the first \<em> that has no later </em>.
        while (true) {
            int index = formula.indexOf("\\<em>");
            if (index < 0)
                break;
            int anotherInedx = formula.indexOf("</em>", index);
            if (anotherInedx < 0)
                break;

            // index + 1 keeps the backslash, and each + 5 skips one five-character marker, \<em>
            // or </em>.
            formula = formula.substring(0, index + 1) + formula.substring(index + 5, anotherInedx) + formula.substring(anotherInedx + 5);

        }

        // Order matters: "\ge" and "\le" are rewritten before "≤ft" is restored to "\left", which
        // the "\le" rule had damaged.
        // A space is dropped, except one right after a command name that stays a command (the parser
        // ends the name there).
        formula = formula.replaceAll("<em>", "\\\\em{").replaceAll("</em>", "}").replaceAll("(?<!\\\\(?!(?:times|cdots|[gl]eq?|n|Otimes)(?![a-zA-Z]))[a-zA-Z]{1,20}) ", "").replaceAll("&nbsp;", "").replaceAll("\\\\times", "×").replaceAll("\\\\cdots", "...")
                .replaceAll("\\(\\)", "(  )").replaceAll("\\{\\}", "{  }").replaceAll("\\[\\]", "[  ]").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&", " ")
                .replaceAll("\\\\geq?", "≥").replaceAll("\\\\leq?", "≤").replaceAll("≤ft", "\\\\left").replaceAll("\\{matrix\\}\\\\n", "\\{matrix\\}").replaceAll("\\\\n(?!(?:e|eg|ot|otin)(?![a-zA-Z]))", "\\\\\\\\").replaceAll("\n", "\\\\").replaceAll("\\\\Otimes", "⊗")
                .replaceAll("&divide", "÷");

        // The scanner sees the rewritten string: ×, ≥, ≤ and ⊗ are now plain text characters, and
        // a \n that does not start \ne, \neg, \not or \notin is now a double backslash. An empty
        // () holds two spaces, which gives type 21, a two-space text token, then type 22.
        tokens = new ArrayList<FormulaToken>();
        int len = formula.length();
        position = 0;

        // Pending types are emitted only by the next flush, so "\frac{1}{2}" yields types 10, 25,
        // 2 with "1", 26, 25, 2 with "2", 26 and finally 999.
        while (position < len) {
            char ch = formula.charAt(position);
            switch (ch) {
                // A second backslash right after a first one (state 0 with an empty name) enters
                // state 2 and buffers a backslash, which flush looks up as type 888. Any other
                // backslash ends the current piece and starts reading a command name.
                case '\\':
                    if (state == 0 && buffer.length() == 0) {
                        state = 2;
                        buffer.append(ch);
                    } else {
                        flush();
                        state = 0;
                        buffer = new StringBuilder();
                    }
                    break;
                case '.':
                    // \left. and \right. emit type 53 or 54 and leave type 28 pending with no
                    // text; the dot itself is not kept.
                    if (state == 0 && (buffer.toString().equals("left") || buffer.toString().equals("right"))) {
                        flush();
                        lastType = 28;
                    } else {
                        // A dot joins a running text token, so "3.14" stays one type 2 token;
                        // after a command name or any other pending type, it flushes and starts a
                        // new text run.
                        if (state != 1 || lastType != 2) {
                            flush();
                            lastType = 2;
                            buffer = new StringBuilder();
                        }
                        buffer.append(ch);
                    }
                    break;
                case '^':
                    // An escaped ^ becomes the first character of a text run that later characters
                    // join; a plain ^ flushes and leaves type 9 pending.
                    if (state == 0 && buffer.length() == 0) {
                        state = 1;
                        lastType = 2;
                        buffer.append(ch);
                    } else {
                        flush();
                        lastType = 9;
                    }
                    break;
                case '_':
                    // Same pattern as ^; a plain underscore leaves type 27 pending.
                    if (state == 0 && buffer.length() == 0) {
                        state = 1;
                        lastType = 2;
                        buffer.append(ch);
                    } else {
                        flush();
                        lastType = 27;
                    }
                    break;
                case '(':
                    // An escaped bracket is flushed at once and looked up by its character, so \(
                    // gives 302, and lastType 0 leaves nothing pending; a plain ( leaves type 21
                    // pending. The brackets below follow this pattern with 303, 304, 305, 300 and
                    // 301, and types 22 to 26.
                    if (state == 0 && buffer.length() == 0) {
                        buffer.append(ch);
                        flush();
                        lastType = 0;
                    } else {
                        flush();
                        lastType = 21;
                    }
                    break;
                case ')':
                    if (state == 0 && buffer.length() == 0) {
                        buffer.append(ch);
                        flush();
                        lastType = 0;
                    } else {
                        flush();
                        lastType = 22;
                    }
                    break;
                case '[':
                    if (state == 0 && buffer.length() == 0) {
                        buffer.append(ch);
                        flush();
                        lastType = 0;
                    } else {
                        flush();
                        lastType = 23;
                    }
                    break;
                case ']':
                    if (state == 0 && buffer.length() == 0) {
                        buffer.append(ch);
                        flush();
                        lastType = 0;
                    } else {
                        flush();
                        lastType = 24;
                    }
                    break;
                case '{':
                    if (state == 0 && buffer.length() == 0) {
                        buffer.append(ch);
                        flush();
                        lastType = 0;
                    } else {
                        flush();
                        lastType = 25;
                    }
                    break;
                case '}':
                    if (state == 0 && buffer.length() == 0) {
                        buffer.append(ch);
                        flush();
                        lastType = 0;
                    } else {
                        flush();
                        lastType = 26;
                    }
                    break;
                case '|':
                    // | follows the ^ pattern: escaped, it is text; plain, it leaves type 62
                    // pending.
                    if (state == 0 && buffer.length() == 0) {
                        state = 1;
                        lastType = 2;
                        buffer.append(ch);
                    } else {
                        flush();
                        lastType = 62;
                    }
                    break;

                // Operators and commas flush in any state and leave a text-less type pending: -
                // gives 6, + gives 5, / and ÷ give 8, and both the ASCII and full-width comma give
                // 29.
                case '-':
                    flush();
                    lastType = 6;
                    break;
                case '+':
                    flush();
                    lastType = 5;
                    break;
                case '/':
                    flush();
                    lastType = 8;
                    break;
                case '÷':
                    flush();
                    lastType = 8;
                    break;
                case ',':
                case '，':
                    flush();
                    lastType = 29;
                    break;
                default:
                    // A space after a command name, as in "\alpha x", ends the command and is dropped.
                    if (state == 0 && ch == ' ') {
                        flush();
                        lastType = 0;
                        break;
                    }
                    // This is the character after a double backslash: flush emits the 888 token,
                    // then this character starts a text run.
                    if (state == 2) {
                        // 处理转义的状态
                        flush();
                        lastType = 2;
                        buffer = new StringBuilder();
                    } else if (state != 0 && lastType != 2) {
                        flush();
                        lastType = 2;
                        buffer = new StringBuilder();
                    }
                    buffer.append(ch);
                    break;
            }
            position++;
        }
        // Ends whatever is pending, still looking up any command being read, then appends a type
        // 999 token, so each returned list ends with it.
        flush();
        tokens.add(new FormulaToken(999));
        return tokens;
    }


    /**
     * 结束当前标记：命令名在标记表中查找并保存对应类型，
     * 否则将缓冲区内容按最后的标记类型保存
     */
    private static void flush() throws EscapeException {
        // A command name (state 0) or double backslash (state 2) is looked up. state is set back
        // to 1 and buffer dropped first, so both are already reset if EscapeException is thrown.
        if((state == 0) || (state == 2)) {
            state = 1;
            String n = buffer.toString();
            buffer = null;
            //尝试在标记表中查找
            Integer temp = symbols.get(n);
            if (temp == null) //未找到，抛出转义异常
            {
                // position is the index of the character that ended the name, or the length at the
                // end of input, so position - 1 is the name's last character: in "\foo+" the + is
                // at 4, and the error reports 3 and foo.
                throw new EscapeException(position - 1, n);
            } else {
                tokens.add(new FormulaToken(temp));
            }
        } else {
            // In plain state, a pending type becomes a token holding the buffer object itself
            // (null for brackets and operators), so buffer is dropped and a new one must be made
            // before more text. lastType is left unchanged, so callers set it after flushing.
            if (lastType != 0) {
                tokens.add(new FormulaToken(lastType, buffer));
                buffer = null;
            }
        }
    }
}
