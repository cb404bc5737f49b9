/*
 * Report menu for a reply. It sends targetType, targetDesc and the numeric targetId with the
 * chosen reason through ObnotixApi.reportReply, so the public fields must be set before the menu
 * is shown.
 */
package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

public final class ReportTargetDialog extends ReportDialog
{
	public int targetType;
	public String targetDesc;
	public int targetId;

	public ReportTargetDialog(Context context)
	{
		super(context);
	}

	@Override
	public void submitReport(String str)
	{
		XNetTag tag = new XNetTag();

		ReportTargetCallback ReportCallback = new ReportTargetCallback(this);

		ObnotixApi.reportReply(tag, ReportCallback, this.targetType, this.targetDesc, this.targetId,
				str);
	}
}
