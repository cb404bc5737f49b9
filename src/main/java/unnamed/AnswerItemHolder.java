/*
 * Plain holder that keeps the text, image and layout views of one answer item together, so the
 * code filling the item reaches each view by field; it has no methods.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public final class AnswerItemHolder {
    public TextView titleView;
    public TextView nameView;
    public TextView dateView;
    public ImageView avatarView;
    public LinearLayout contentLayout;
    public LinearLayout pictureLayout;
    public FormulaView contentFormula;
    public ImageView pictureView;
    public TextView statusView;
    public TextView actionView;
    public TextView countView;
}
