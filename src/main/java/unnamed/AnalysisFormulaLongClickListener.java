/*
 * Handles a long press on an analysis row: if the pressed view is a LinearLayout holding the
 * analysis formula view, that formula's plain text is shown in a copy popup anchored at the row
 * and the press is consumed.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.util.widget.SysQuestionDetailView;
import com.ccxz.dadsa.R;

/**
 * 解析公式长点监听器
 */
public final class AnalysisFormulaLongClickListener implements View.OnLongClickListener
{
  private SysQuestionDetailView detailView;

  public AnalysisFormulaLongClickListener(SysQuestionDetailView detailView)
  {
    this.detailView = detailView;
  }

  @Override
  public final boolean onLongClick(View v)
  {
    if ((v instanceof LinearLayout))
    {
      // Searches only the pressed view's own subtree, so a row without this formula view returns
      // false and lets other long-click handling proceed.
      FormulaView formulaView = (FormulaView) v.findViewById(R.id.formulaView_view_sys_question_detail_analysis_content);
      if (formulaView != null)
      {
        String text = formulaView.getPlainText();
        new CopyPopup(this.detailView.context, text).showAt(v);
        return true;
      }
    }
    return false;
  }
}
