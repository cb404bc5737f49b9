/*
 * Report menu for a user's answer. setReportInfo stores the type and description that submitReport
 * later sends with the chosen reason through ObnotixApi.reportAnswer, so it must be called before
 * a reason is picked.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 举报用户
 */
public final class ReportUserDialog extends ReportDialog
{
	private int reportType;
	private String reportDesc;

	public ReportUserDialog(Context context)
	{
		super(context);
	}

	public void setReportInfo(int type, String desc)
	{
		this.reportType = type;
		this.reportDesc = desc;
	}

	@Override
	public void submitReport(String str)
	{
		XNetTag tag = new XNetTag();

		ReportUserCallback ReportUserCallback = new ReportUserCallback(this);

		ObnotixApi.reportAnswer(tag, ReportUserCallback, this.reportType, this.reportDesc, str);
	}

    /**
     * @see ReportDialog#show(View)
     */
	@Override
	public void show(View v)
	{
		// Analytics.onEvent with id 1317 runs every time the menu is shown, before the menu itself
		// opens.
		Analytics.onEvent(this.context, "1317", "");

		super.show(v);
	}
}
