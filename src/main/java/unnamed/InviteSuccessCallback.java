/*
 * Network callback for an invite request. After the base class handles success, it shows a long
 * toast in the stored activity confirming the invite.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

public final class InviteSuccessCallback extends ErrorOnlyListener {
    private InviteState state;

    public InviteSuccessCallback(InviteState state) {
        this.state = state;
    }

    @Override
    public final void onSuccess(XNetTag tag, String info, NetResponse obj) {
        super.onSuccess(tag, info, obj);
        Toast.makeText(this.state.activity, "邀请成功！好友加入问他后会发消息通知你的！", Toast.LENGTH_LONG).show();
    }
}
