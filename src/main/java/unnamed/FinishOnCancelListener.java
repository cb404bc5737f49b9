/*
 * Closes the invite fragment's host activity whenever the dialog this listener is registered on is
 * cancelled, for example with the back key.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalsania.obnotix.invite.weibo.InviteSinaFragment;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    private InviteSinaFragment fragment;

    public FinishOnCancelListener(InviteSinaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.fragment.getActivity().finish();
    }
}
