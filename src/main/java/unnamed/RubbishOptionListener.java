/*
 * Report menu click handler that sends a report through the given dialog, with the rubbish reason
 * string.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

final class RubbishOptionListener implements View.OnClickListener
{
	private ReportDialog dialog;

	RubbishOptionListener(ReportDialog d)
	{
		this.dialog = d;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.reportByResId(R.string.text_rubbish);
	}
}
