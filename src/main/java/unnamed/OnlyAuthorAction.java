/*
 * A menu entry that toggles filter type between 1 and 0 and reloads from the first page. The label
 * follows the current filter: while type 1 is on it offers the look-all text, and otherwise the
 * only-this-author text.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.ccxz.dadsa.R;

public final class OnlyAuthorAction
    implements ActionItem
{
    private CircleDetailActivity activity;

    public OnlyAuthorAction(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final String getText()
    {
        if (CircleDetailActivity.getFilterAuthorType(this.activity) != 1)
            return this.activity.getString(R.string.only_look_this_author);
        return this.activity.getString(R.string.look_all);
    }

    @Override
    public final void onClick(View paramView)
    {
        // Any value other than 1 switches to 1, so an unexpected value also lands on a known
        // state.
        if (CircleDetailActivity.getFilterAuthorType(this.activity) == 1)
            CircleDetailActivity.setFilterAuthorType(this.activity, 0);
        else
            CircleDetailActivity.setFilterAuthorType(this.activity, 1);
        // reloadFirstPage is called with 10 and 1, and the menu closes after the reload is
        // started.
        CircleDetailActivity.reloadFirstPage(this.activity, 10, 1);
        CircleDetailActivity.getMoreMenu(this.activity).dismiss();
    }
}
