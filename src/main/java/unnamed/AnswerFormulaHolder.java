/*
 * Plain holder for the root, inner layout, text, formula and image views of one row; it has no
 * logic.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public final class AnswerFormulaHolder {
    
    public LinearLayout root;
    public LinearLayout layout;
    public TextView textView;
    public FormulaView formulaView;
    public ImageView imageView;
}
