/*
 * Report menu for a comment. submitReport sends the separate reason field, targetId and the chosen
 * menu text through ObnotixApi.reportForumComment, so both public fields must be set before the
 * menu is shown.
 */
package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 举报评论
 */
public final class ReportInfoDialog extends ReportDialog
{
	public String reason;
	public String targetId;

	public ReportInfoDialog(Context context)
	{
		super(context);
	}

	@Override
	public void submitReport(String str)
	{
		XNetTag tag = new XNetTag();

		ReportInfoCallback ReportInfoCallback = new ReportInfoCallback(this);

		ObnotixApi.reportForumComment(tag, this.reason, this.targetId, str, ReportInfoCallback);
	}
}
