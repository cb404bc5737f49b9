/*
 * A menu entry that closes the more menu and opens a report dialog for the current circle, shown
 * over the main view.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.ccxz.dadsa.R;

public final class ReportAction
    implements ActionItem
{
    private CircleDetailActivity activity;

    public ReportAction(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final String getText()
    {
        return this.activity.getString(R.string.text_reporter_lz);
    }

    @Override
    public final void onClick(View paramView)
    {
        CircleDetailActivity.getMoreMenu(this.activity).dismiss();
        ReportContentDialog localReportContentDialog = new ReportContentDialog(this.activity);
        // The dialog takes the id as a string, so String.valueOf converts it; for example, 123
        // becomes "123".
        localReportContentDialog.targetId = String.valueOf(CircleDetailActivity.getCircleId(this.activity));
        localReportContentDialog.show(CircleDetailActivity.getMainView(this.activity));
    }
}
