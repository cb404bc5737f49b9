/*
 * Result callback for ReportUserDialog. Success calls Analytics.onEvent with id 1318 and the
 * dialog's context, then shows the success string, without the superclass call. Failure runs the
 * superclass first, then passes the error message to FileCache.showToast.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.ccxz.dadsa.R;

final class ReportUserCallback extends XNetCallback
{
	private ReportUserDialog dialog;

	ReportUserCallback(ReportUserDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(XNetTag tag, String responseString, NetResponse responseBean)
	{
		Analytics.onEvent(this.dialog.context, "1318", "");

		FileCache.showToast(R.string.text_report_success, Toast.LENGTH_SHORT);
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error)
	{
		super.onFailure(tag, error);

		FileCache.showToast(error.getMessage(), Toast.LENGTH_SHORT);
	}
}
