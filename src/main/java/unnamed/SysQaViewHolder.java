/*
 * Holds one collected-question row's grade label, its clickable grade layout and the formula view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

final class SysQaViewHolder {
    TextView gradeView;
    View gradeLayout;
    FormulaView contentView;

    SysQaViewHolder(SysQaCollectAdapter adapter) {}
}
