/*
 * On success, clears the login state for tempPath and finishes the activity. onFailure does
 * nothing, so the activity stays open.
 */
package unnamed;

import android.app.Activity;

final class LeftActionCallback implements Callback {
	private final Activity activity;
	private final String tempPath;
	
	LeftActionCallback(ReportDialogListener host, String tempPath, Activity activity) {
		this.tempPath = tempPath;
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		CommonUtils.clearLoginState(tempPath);
		activity.finish();
	}

	@Override
	public final void onFailure() {}
}
