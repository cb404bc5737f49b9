/*
 * Network callback for the Sina invite screen. When the request starts, it decides what the screen
 * shows: a bind tip if there is no user or no bound Weibo account, a login tip if there is no
 * Weibo session, and otherwise the friend list. On success it stores the returned user and
 * announces the change.
 */
package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.invite.weibo.InviteSinaFragment;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.UserBean;

public final class SinaInviteCallback extends ErrorOnlyListener {
    private InviteSinaFragment fragment;

    public SinaInviteCallback(InviteSinaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(XNetTag tag, String info, NetResponse obj) {
        // The response must be a UserBean. Its user becomes the current user, the analytics user
        // id is set, and event 3 is posted to listeners before the base success handling runs.
        User loginUser = ((UserBean) obj).value;
        UserManager.getInstance().setUser(((UserBean) obj).value);
        Analytics.setUserId(this.fragment.getActivity(), String.valueOf(loginUser.uId));
        Notifier.getInstance().postEvent(new EventMessage(3));
        super.onSuccess(tag, info, obj);
    }

    @Override
    public final void onStart(XNetTag tag) {
        // Tip view type 0 covers the unbound case and type 1 the logged-out case. Both hide the
        // friend list and skip the base onStart.
        if (UserManager.getInstance().getUser() == null || !UserManager.getInstance().getUser().hasBindSinaWeibo()) {
            InviteSinaFragment.getTipsView(this.fragment).setViewType(0);
            InviteSinaFragment.getTipsView(this.fragment).setVisibility(View.VISIBLE);
            InviteSinaFragment.getFriendList(this.fragment).setVisibility(View.GONE);
            return;
        }
        if (!InviteSinaFragment.getWeiboHelper(this.fragment).isLoggedIn()) {
            InviteSinaFragment.getTipsView(this.fragment).setViewType(1);
            InviteSinaFragment.getTipsView(this.fragment).setVisibility(View.VISIBLE);
            InviteSinaFragment.getFriendList(this.fragment).setVisibility(View.GONE);
        } else {
            // Friends are loaded from here only on the first load.
            if (InviteSinaFragment.isFirstLoad(this.fragment)) {
                InviteSinaFragment.loadWeiboFriends(this.fragment);
            }
            super.onStart(tag);
        }
    }
}
