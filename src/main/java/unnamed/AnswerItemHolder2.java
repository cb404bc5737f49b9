/*
 * Plain holder for the views of one answer row: container, text, image, formula and avatar views.
 * It has no behaviour; callers fill and read the public fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public final class AnswerItemHolder2 {
    public LinearLayout container;
    public TextView titleView;
    public ImageView imageView;
    public TextView contentView;
    public FormulaView formulaView;
    public TextView nameView;
    public TextView subtitleView;
    public ImageView avatar;
}
