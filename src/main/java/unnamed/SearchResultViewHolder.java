/*
 * Holder for one search result row's subviews; SearchResultAdapter fills it once per inflated row
 * and stores it as the row's tag.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public class SearchResultViewHolder
{
	public ImageView imageView;
	public TextView gradeView;
	public TextView questionTypeView;
	public FormulaView formulaView;
	public FrameLayout contentFrame;
	public LinearLayout optionsLayout;
}
