/*
 * Drives the parts of a VipAnswerStateView from outside: state code, title, image, subtitle and
 * rating. State 4 stops the view and runs its success callback if one is set. States 2 and 3 stop
 * the view and hide the progress layout. Every state except 4 ends with the view visible. Each
 * text and image setter makes its target visible before setting its content.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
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
        // State 4 returns early, so the view's visibility stays as it was.
        if (paramInt == 4)
        {
            this.view.stop();
            if (VipAnswerStateView.getSuccessCallback(this.view) != null)
                VipAnswerStateView.getSuccessCallback(this.view).run();
            return;
        }
        if ((paramInt == 3) || (paramInt == 2))
        {
            this.view.stop();
            VipAnswerStateView.getProgressLayout(this.view).setVisibility(View.GONE);
        }
        this.view.setVisibility(View.VISIBLE);
    }

    public void setTitle(String paramString)
    {
        VipAnswerStateView.getHeaderText(this.view).setVisibility(View.VISIBLE);
        VipAnswerStateView.getHeaderText(this.view).setText(paramString);
    }

    public void setImage(Drawable paramDrawable)
    {
        VipAnswerStateView.getStateImage(this.view).setVisibility(View.VISIBLE);
        VipAnswerStateView.getStateImage(this.view).setImageDrawable(paramDrawable);
    }

    public void setSubtitle(String paramString)
    {
        VipAnswerStateView.getDescribeText(this.view).setVisibility(View.VISIBLE);
        VipAnswerStateView.getDescribeText(this.view).setText(paramString);
    }

    public void setRating(int paramInt)
    {
        // This only selects and never deselects, so a call with 2 after one with 4 leaves four
        // selected. paramInt must not exceed the number of progress views.
        for (int i = 0; i < paramInt; i++)
            ((ImageView)VipAnswerStateView.getProgressViews(this.view).get(i)).setSelected(true);
    }
}
