/*
 * Runs after a share finishes. For a logged-in user with no share pending, it reports the share to
 * the server through the fragment's share helper, and EverydayShareCallback handles the reply.
 * Otherwise it only shows a yellow success-tips toast. Cancelling does nothing.
 */
package unnamed;

import com.jalsania.obnotix.invite.wtcode.ShareInviteCodeFragment;
import com.ccxz.dadsa.R;

public final class ShareSuccessCallback implements ShareCallback {
    private ShareInviteCodeFragment fragment;
    public ShareSuccessCallback(ShareInviteCodeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onShareComplete() {
        if(UserManager.getInstance().isLoggedIn()&&!AppUtils.isSharePending()){
            ShareHelper2 helper = ShareInviteCodeFragment
                    .getShareHelper(fragment);
            ObnotixApi.share(
                    new MessageTask("NET_SERVICE_SHARE_SUCCESSED",
                            helper.activity, R.string.text_please_wait),
                    new EverydayShareCallback(helper));
        }else {
            CommonUtils
                    .showYellowToast(
                            fragment.getActivity(),
                            fragment.getString(R.string.text_share_share_success_tips));
        }
    }
}
