/*
 * On confirm, the input view gets the back action first; only when handleBack returns false does
 * the activity's default back behaviour run.
 */
package unnamed;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;

public final class ReplyPanelClickListener
    implements ConfirmListener
{
    private CircleDetailActivity activity;

    public ReplyPanelClickListener(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final void onConfirm()
    {
        if (!CircleDetailActivity.getInputView(this.activity).handleBack())
            CircleDetailActivity.callSuperOnBackPressed(this.activity);
    }
}
