/*
 * Report menu click handler that sends a report through the given dialog, with the "else" reason
 * string.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

final class ElseOptionListener implements View.OnClickListener
{
	private ReportDialog dialog;

	ElseOptionListener(ReportDialog d)
	{
		this.dialog = d;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.reportByResId(R.string.text_else);
	}
}
