/*
 * A menu entry that opens a jump-to-floor popup anchored at the back button and then closes the
 * more menu. The popup is bounded by the activity's total floor count. It reports back through a
 * JumpFloorCallback built around this action.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.ccxz.dadsa.R;

public final class JumpFloorAction
    implements ActionItem
{
    CircleDetailActivity activity;

    public JumpFloorAction(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final String getText()
    {
        return this.activity.getString(R.string.jump_floor);
    }

    @Override
    public final void onClick(View paramView)
    {
        JumpFloorPopup localJumpFloorPopup = new JumpFloorPopup(this.activity);
        localJumpFloorPopup.listener = new JumpFloorCallback(this);
        // The total is the value the latest detail response stored through setTotalFloors.
        localJumpFloorPopup.setTotalFloor(CircleDetailActivity.getTotalFloors(this.activity));
        localJumpFloorPopup.showAt(CircleDetailActivity.getBackButton(this.activity));
        CircleDetailActivity.getMoreMenu(this.activity).dismiss();
    }
}
