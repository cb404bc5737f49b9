/*
 * A single click handler for the circle detail toolbar that dispatches on view id. The back button
 * finishes the activity, and the more button opens the more menu over the main view. Other ids are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.ccxz.dadsa.R;

public final class ToolbarClickListener
    implements View.OnClickListener
{
    private CircleDetailActivity activity;

    public ToolbarClickListener(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        // A switch on R.id values needs them to be compile-time constants, which holds in an
        // application module but not in a library module.
        switch (paramView.getId())
        {
        case R.id.button_circle_detail_back:
            this.activity.finish();
            break;
        case R.id.imageButton_circle_detail_title_more:
            CircleDetailActivity.getMoreMenu(this.activity).show(CircleDetailActivity.getMainView(this.activity));
            break;
        default:
            break;
        }
    }
}
