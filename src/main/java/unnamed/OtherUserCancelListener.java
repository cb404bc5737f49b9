/*
 * Finishes the other-user activity whenever the dialog this listener is attached to is cancelled,
 * so the screen closes together with the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.jalsania.obnotix.user.other.page.OtherUserActivity;

public final class OtherUserCancelListener implements OnCancelListener {
	private OtherUserActivity activity;

	public OtherUserCancelListener(OtherUserActivity a) {
		this.activity = a;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
