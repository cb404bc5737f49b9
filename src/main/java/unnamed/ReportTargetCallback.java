/*
 * Result callback for ReportTargetDialog. Success shows a short report-success Toast through the
 * dialog's context without calling the superclass. Failure passes the error message to
 * FileCache.showToast before the superclass handling.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.ccxz.dadsa.R;

final class ReportTargetCallback extends XNetCallback
{
	private ReportTargetDialog dialog;

	ReportTargetCallback(ReportTargetDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(XNetTag tag, String responseString, NetResponse responseBean)
	{
		Toast.makeText(this.dialog.context, R.string.text_report_success, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error)
	{
		FileCache.showToast(error.getMessage(), Toast.LENGTH_SHORT);
		
		super.onFailure(tag, error);
	}
}
