/*
 * Runnable posted after Weibo authorization succeeds; it loads the Weibo friend list of the
 * callback's fragment.
 */
package unnamed;

import com.jalsania.obnotix.invite.weibo.InviteSinaFragment;

final class PostAuthRunnable implements Runnable {
    private SinaAuthCallback owner;

    PostAuthRunnable(SinaAuthCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InviteSinaFragment.loadWeiboFriends(this.owner.fragment);
    }
}
