/*
 * Holds the child views of one inflated answer row, so getView looks them up once, keeps the
 * holder in the view's tag and reuses it when the row is recycled.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.recorder.AudioPlayView;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

/**
 * Holds the views of one answer item.
 */
public final class AnswerViewHolder2
{
    public TextView userName;
    public TextView userType;
    public TextView timeText;
    public FormulaView content;
    public LinearLayout contentContainer;
    public ImageView contentImage;
    public TextView commentCount;
    public ImageView avatar;
    public RelativeLayout adoptLayout;
    public RelativeLayout commentLayout;
    public TextView supportCount;
    public RelativeLayout supportLayout;
    public LinearLayout errorLayout;
    public FrameLayout goodAndAdoptLayout;
    public TextView goodAndAdoptText;
    /**
     * Its background is reset once at inflation; each bind sets a new source, length and player or
     * hides it.
     */
    public AudioPlayView audioPlay;
    public TextView noPlayHint;
    public LinearLayout bottomLayout;

    public AnswerViewHolder2(AnswerListAdapter adapter)
    {
    }
}
