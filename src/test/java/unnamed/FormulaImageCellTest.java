/*
 * Loads formulas into FormulaImageCell at text size 30 and compares the resulting cells' sizes. A
 * formula that fails shows the failure picture. When a cell is laid out narrower than its picture,
 * it is squeezed and gets a scale button. Clicking that button starts
 * ImageDetailAndProcessActivity and hands over the full-width picture through Core.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A formula in an answer or OCR text (a frm tag) as RichTextParser makes it: the formula is
 * parsed, built into renderers and drawn to a picture; a faulty one shows the failure picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormulaImageCellTest {

    /**
     * The same size, 30, goes both to the paint and to loadFormula, so every cell in these tests
     * is measured alike.
     */
    private static FormulaImageCell cell(String formula) {
        Paint paint = new Paint();
        paint.setTextSize(30);
        FormulaImageCell cell = new FormulaImageCell(0);
        cell.loadFormula(formula, paint, 30);
        return cell;
    }

    private static Bitmap failurePicture() {
        return BitmapFactory.decodeResource(Core.getInstance().getResources(), R.drawable.image_loaded_failure);
    }

    /**
     * A failure cell takes the failure picture's width and height and centres at half its height
     * in integer division; a picture 41 px tall would give a centre of 20.
     */
    private static boolean isFailure(FormulaImageCell cell) {
        Bitmap failed = failurePicture();
        return cell.getWidth() == failed.getWidth() && cell.getHeight() == failed.getHeight()
                && cell.getCenter() == failed.getHeight() / 2;
    }

    @Test
    public void fractionStacksNumeratorOverDenominator() {
        FormulaImageCell text = cell("12");
        FormulaImageCell fraction = cell("\\frac{1}{2}");

        // The fraction stacks two lines, so it must be nearly twice as tall as plain text (2 px of
        // slack). It must also be narrower than "12", since its digits sit one above the other.
        assertTrue(fraction.getHeight() > 2 * text.getHeight() - 2);
        assertTrue(fraction.getWidth() < text.getWidth());
    }

    @Test
    public void superscriptAndOperatorsWidenTheLine() {
        FormulaImageCell x = cell("x");
        FormulaImageCell square = cell("x^{2}");
        FormulaImageCell sum = cell("x^{2}+1");

        // The raised 2 makes the cell both wider and taller than "x", and "+1" then adds width
        // only.
        assertTrue(square.getWidth() > x.getWidth());
        assertTrue(square.getHeight() > x.getHeight());
        assertTrue(sum.getWidth() > square.getWidth());
        assertTrue(!isFailure(x) && !isFailure(square) && !isFailure(sum));
    }

    @Test
    public void unknownCommandOrUnclosedGroupShowsTheFailurePicture() {
        // An unknown command, an unclosed \frac group and an unclosed \sqrt group must each show
        // the failure picture rather than throw.
        assertTrue(isFailure(cell("\\zzz{1}")));
        assertTrue(isFailure(cell("\\frac{1}{2")));
        assertTrue(isFailure(cell("\\sqrt{x")));
    }

    @Test
    public void tooWideFormulaIsSqueezedAndItsScaleButtonOpensTheFullPicture() {
        FormulaImageCell wide = cell("a+b+c+d+e+f+g+h+i+j+k+l+m+n+o+p");
        int fullWidth = wide.getWidth();
        // getBounds returns null while the whole picture fits, which means there is no scale
        // button.
        assertNull("no scale button while it fits", wide.getBounds(0, 0, fullWidth, wide.getHeight()));

        // Laying out at half width squeezes the cell to exactly that width; a full width of 301
        // gives 150.
        wide.onLayout(fullWidth / 2);

        assertEquals(fullWidth / 2, wide.getWidth());
        assertNotNull(wide.getBounds(0, 0, fullWidth / 2, wide.getHeight()));
        wide.onClick();
        // The detail screen is started from the application context, not an activity, so it is
        // read from the application's shadow.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageDetailAndProcessActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("BITMAP", false));
        assertTrue(detail.getBooleanExtra("KEY_IS_DRAW_WHITE_BACKGROUND", false));
        // The picture handed over keeps the full width, not the squeezed one.
        assertEquals(fullWidth, Core.getInstance().getBitmap().getWidth());
    }

    @Test
    public void afterASecondLayoutTheScaleButtonStillOpensTheFullPicture() {
        FormulaImageCell wide = cell("a+b+c+d+e+f+g+h+i+j+k+l+m+n+o+p");
        int fullWidth = wide.getWidth();

        wide.onLayout(fullWidth / 2);
        // Laying out at the same width a second time must not squeeze the already squeezed picture
        // again; the click still hands over the full width.
        wide.onLayout(fullWidth / 2);

        assertEquals(fullWidth / 2, wide.getWidth());
        wide.onClick();
        assertEquals(fullWidth, Core.getInstance().getBitmap().getWidth());
    }
}
