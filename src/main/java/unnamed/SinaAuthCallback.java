/*
 * On successful Weibo authorization, posts a PostAuthRunnable to the fragment's root view, so the
 * friend list loads later on the UI thread.
 */
package unnamed;

import com.jalsania.obnotix.invite.weibo.InviteSinaFragment;

public final class SinaAuthCallback implements AuthSuccessListener {
    final InviteSinaFragment fragment;

    public SinaAuthCallback(InviteSinaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAuthorized() {
        InviteSinaFragment.getRootView(this.fragment).post(new PostAuthRunnable(this));
    }
}
