/*
 * On success of a rank report request, shows a SimpleInfoDialog2 with the bind-phone background
 * and the report-received text. It does not call the superclass onSuccess.
 */
package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.ccxz.dadsa.R;

public final class RankReportCallback extends ErrorOnlyListener {
	private final Context context;
	
	public RankReportCallback(ReportMenuAction host, Context context) {
		this.context = context;
	}
	
	@Override
	public final void onSuccess(XNetTag tag, String tipString, NetResponse entity) {
		new SimpleInfoDialog2(context, R.drawable.background_dialog_bind_phone, 
				R.string.text_rank_report_receive_alert)
			  .show();
	}
}
