/*
 * A menu entry labelled with the cancel string; clicking it only hides the owning CirclePopupMenu.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ccxz.dadsa.R;

final class CancelButtonAction
    implements ActionItem
{
    private CirclePopupMenu menu;
    /**
     * Used only to resolve the label from resources.
     */
    private final Activity activity;

    CancelButtonAction(CirclePopupMenu paramCirclePopupMenu, Activity paramActivity)
    {
        this.menu = paramCirclePopupMenu;
        this.activity = paramActivity;
    }

    @Override
    public final String getText()
    {
        return this.activity.getString(R.string.text_cancel);
    }

    @Override
    public final void onClick(View paramView)
    {
        this.menu.hidePopup();
    }
}
