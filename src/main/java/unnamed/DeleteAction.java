/*
 * A menu entry that shows the activity's delete confirmation dialog and closes the more menu; the
 * delete request itself is not started here.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.ccxz.dadsa.R;

public final class DeleteAction
    implements ActionItem
{
    private CircleDetailActivity activity;

    public DeleteAction(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final String getText()
    {
        return this.activity.getString(R.string.text_delete);
    }

    @Override
    public final void onClick(View paramView)
    {
        CircleDetailActivity.getDeleteDialog(this.activity).dialog.show();
        CircleDetailActivity.getMoreMenu(this.activity).dismiss();
    }
}
