/*
 * Report menu for a post. The chosen reason is sent with targetId through ObnotixApi.reportForum,
 * with a fresh tag and callback per submission, so targetId must be set before the menu is shown.
 */
package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 举报帖子
 */
public final class ReportContentDialog extends ReportDialog
{
	public String targetId;

	public ReportContentDialog(Context context)
	{
		super(context);
	}

	@Override
	public void submitReport(String str)
	{
		XNetTag tag = new XNetTag();

		ReportContentCallback ReportContentCallback = new ReportContentCallback(this);

		ObnotixApi.reportForum(tag, this.targetId, str, ReportContentCallback);
	}
}
