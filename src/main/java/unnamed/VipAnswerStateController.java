package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalsania.obnotix.answer.teacher.state.VipAnswerStateView;

public class VipAnswerStateController
{
    final VipAnswerStateView view;

    public VipAnswerStateController(VipAnswerStateView paramVipAnswerStateView)
    {
        this.view = paramVipAnswerStateView;
    }

    public void setState(int paramInt)
    {
        // State 4 resets the view and runs the finish callback, and leaves visibility unchanged.
        if (paramInt == 4)
        {
            this.view.reset();
            if (VipAnswerStateView.getFinishCallback(this.view) != null)
                VipAnswerStateView.getFinishCallback(this.view).run();
            return;
        }
        // States 2 and 3 reset the view and hide the progress indicator; any other state only
        // makes the view visible.
        if ((paramInt == 3) || (paramInt == 2))
        {
            this.view.reset();
            VipAnswerStateView.getProgressView(this.view).setVisibility(8);
        }
        this.view.setVisibility(0);
    }

    public void setTitle(String paramString)
    {
        VipAnswerStateView.getTitleView(this.view).setVisibility(0);
        VipAnswerStateView.getTitleView(this.view).setText(paramString);
    }

    public void setImage(Drawable paramDrawable)
    {
        VipAnswerStateView.getImageView(this.view).setVisibility(0);
        VipAnswerStateView.getImageView(this.view).setImageDrawable(paramDrawable);
    }

    public void setSubtitle(String paramString)
    {
        VipAnswerStateView.getSubtitleView(this.view).setVisibility(0);
        VipAnswerStateView.getSubtitleView(this.view).setText(paramString);
    }

    public void setRating(int paramInt)
    {
        // Selects the first paramInt stars; a value above the star count throws, and earlier
        // selections are never cleared.
        for (int i = 0; i < paramInt; i++)
            ((ImageView)VipAnswerStateView.getStarViews(this.view).get(i)).setSelected(true);
    }
}
