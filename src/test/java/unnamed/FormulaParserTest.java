/*
 * Checks FormulaParser.parse by flattening each returned token list into strings and comparing it
 * with the expected text, covering groups, operators, entities, empty input, unknown commands and
 * spacing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The formula parser that answer and OCR screens use to draw LaTeX. */
public class FormulaParserTest {

    private static List<String> kinds(List<FormulaToken> tokens) {
        List<String> out = new ArrayList<String>();
        for (FormulaToken t : tokens) {
            // A token with text shows as type:text and one without shows as its bare type number,
            // so a whole parse compares as one string.
            out.add(t.text == null ? String.valueOf(t.type) : t.type + ":" + t.text);
        }
        return out;
    }

    @Test
    public void fractionBecomesCommandGroupsAndEndMarker() throws Exception {
        // Each braced argument shows as a 25/26 pair around its text, and 999 ends the list.
        assertEquals("[10, 25, 2:1, 26, 25, 2:2, 26, 999]", kinds(FormulaParser.parse("\\frac{1}{2}")).toString());
    }

    @Test
    public void operatorsSplitTextAndHtmlEntitiesAreDecoded() throws Exception {
        // The plus splits the text into two tokens, while &lt; is decoded into the following text.
        assertEquals("[2:a, 5, 2:b<c, 999]", kinds(FormulaParser.parse("a+b&lt;c")).toString());
    }

    @Test
    public void emptyInputGivesNull() throws Exception {
        assertNull(FormulaParser.parse(""));
    }

    @Test
    public void unknownCommandIsAnEscapeError() {
        try {
            FormulaParser.parse("\\zzz{1}");
            fail("an unknown command must abort the parse");
        } catch (EscapeException expected) {
            assertEquals("position:3 转义出错：zzz", expected.getMessage());
        }
    }

    @Test
    public void standardCommandsADotAfterACommandAndTextAfterALineBreakAreParsed() throws Exception {
        assertEquals("[84, 999]", kinds(FormulaParser.parse("\\lambda")).toString());
        assertEquals("[2:x≤1, 999]", kinds(FormulaParser.parse("x\\leq1")).toString());
        // The dot after a command becomes its own text token rather than part of the command name.
        assertEquals("[2:ab, 109, 2:., 999]", kinds(FormulaParser.parse("ab\\alpha.")).toString());
        // The Java literal is a two-character line break, giving 888 before the text.
        assertEquals("[888, 2:ab, 999]", kinds(FormulaParser.parse("\\\\ab")).toString());
        assertEquals("[2:x, 89, 25, 2:A, 26, 999]", kinds(FormulaParser.parse("x\\notin{A}")).toString());
    }

    @Test
    public void aSpaceEndsACommandNameAndOtherSpacesAreDropped() throws Exception {
        // Both spaces go: one ends the alpha name, and the one before times is dropped, so y, ×
        // and z merge into one text token.
        assertEquals("[2:2, 109, 2:x, 5, 2:y×z, 999]", kinds(FormulaParser.parse("2\\alpha x+y \\times z")).toString());
    }
}
