/*
 * Pairs a color with a text size; the size starts from the paint's, and the color from
 * FormulaView's default.
 */
package unnamed;

import android.graphics.Paint;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public final class TextStyle {

    public int color = FormulaView.defaultColor;
    public float textSize;

    public TextStyle(Paint paint) {
        textSize = paint.getTextSize();
    }
}
