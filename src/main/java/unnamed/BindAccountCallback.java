/*
 * Reacts to a successful account bind by showing a toast on the owner's context, storing the uid
 * as the logged-in user's bound account, posting an EventMessage and dismissing the owner's
 * presenter if one is set.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class BindAccountCallback extends ErrorOnlyListener {
	private WeiboShareHelper2 owner;
	private final String uid;

	BindAccountCallback(WeiboShareHelper2 owner, String uid) {
		this.owner = owner;
		this.uid = uid;
	}

	@Override
	public final void onSuccess(XNetTag tag, String url, NetResponse response) {
		super.onSuccess(tag, url, response);

		Toast.makeText(owner.context, "绑定成功", Toast.LENGTH_SHORT).show();
		UserManager.getInstance().getUser().xlBindingAccount = uid;
		Notifier.getInstance().postEvent(new EventMessage(3));
		if(owner.callback != null) {
            owner.callback.dismiss();
        }
	}
}
