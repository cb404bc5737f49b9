/*
 * Result callback for a post report sent by ReportContentDialog. After the superclass handling,
 * success passes the report-success string to FileCache.showToast; failure passes the error's
 * message instead, with a short duration.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.ccxz.dadsa.R;

final class ReportContentCallback extends XNetCallback
{
	ReportContentCallback(ReportContentDialog dialog)
	{
	}

	@Override
	public void onSuccess(XNetTag tag, String responseString, NetResponse responseBean)
	{
		super.onSuccess(tag, responseString, responseBean);
		
		FileCache.showToast(R.string.text_report_success, Toast.LENGTH_SHORT);
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error)
	{
		super.onFailure(tag, error);
		
		FileCache.showToast(error.getMessage(), Toast.LENGTH_SHORT);
	}
}
