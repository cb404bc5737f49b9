/*
 * On a long press, shows an AlternativeMenuPopup over the activity's content view, with a
 * ReportMenuAction for reportTarget as its action. It then sets the positive button to the
 * rank-report text. The context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ccxz.dadsa.R;

public final class RankingLongClickListener implements View.OnLongClickListener {
	private final String reportTarget;
	private final Context context;
	
	public RankingLongClickListener(Context context, String reportTarget) {
		this.context = context;
		this.reportTarget = reportTarget;
	}

	@Override
	public final boolean onLongClick(View v) {
		AlternativeMenuPopup popup = new AlternativeMenuPopup(
				(Activity) context,
				new ReportMenuAction(this, context, reportTarget));
		popup.show(((Activity) context).getWindow().getDecorView()
				.findViewById(android.R.id.content));
		popup.setPositiveText(context.getResources().getString(
				R.string.text_rank_report));
		// True consumes the long press, so no click follows it.
		return true;
	}

}
