/*
 * Holds the views of one MyAnswerAdapter row and is stored as the row view's tag, so a recycled
 * row reuses the views it already looked up.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public final class AnswerViewHolder {
	public FormulaView answerContent;
	public TextView answerDate;
	public TextView answerTitle;
	public ImageView adoptedIcon;
	/**
	 * Replaced on every bind, so a click on a recycled row acts on the position the row shows now.
	 */
	public ItemAction callback;
	public FormulaView questionContent;
	public TextView imageQuestionHint;
	public FrameLayout imageContainer;
	public ImageView image;
	public ProgressBar progressBar;
	public View itemLayout;
}
