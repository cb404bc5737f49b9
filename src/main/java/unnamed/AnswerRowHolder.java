/*
 * Holds the views of one answer row. RowImageLoadListener drives its progressBar while the row
 * image loads.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public final class AnswerRowHolder {
	public FormulaView answerContent;
	public TextView answerDate;
	public ImageView image;
	public TextView answerTitle;
	public ImageView adoptedIcon;
	public FrameLayout imageContainer;
	public FormulaView questionContent;
	public TextView imageQuestionHint;
	/**
	 * Shown when an image load starts, and hidden when the load completes, fails or is cancelled.
	 */
	public ProgressBar progressBar;
}
