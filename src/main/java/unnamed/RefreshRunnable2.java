/*
 * Runnable that asks the invite fragment to update the visibility of its bind container when run.
 */
package unnamed;

import com.jalsania.obnotix.invite.weibo.InviteSinaFragment;

public final class RefreshRunnable2 implements Runnable {
    private InviteSinaFragment fragment;

    public RefreshRunnable2(InviteSinaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.updateBindContainerVisibility();
    }
}
