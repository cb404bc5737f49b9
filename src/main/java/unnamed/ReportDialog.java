/*
 * Base report menu. The constructor builds an action dialog with four reason items and a cancel
 * item, and each reason listener calls reportByResId. That method turns the string resource into
 * localized text and hands it to the subclass's submitReport.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ccxz.dadsa.R;

/**
 * 举报按钮
 */
public abstract class ReportDialog
{
	protected Context context;
	private ActionDialog menu;

	public ReportDialog(Context context)
	{
		this.context = context;

		this.menu = new ActionDialog(this.context);

		this.menu.addItem(R.string.text_attack, new AttackOptionListener(this));
		this.menu.addItem(R.string.text_porn_violence, new PornViolenceOptionListener(this));
		this.menu.addItem(R.string.text_rubbish, new RubbishOptionListener(this));
		this.menu.addItem(R.string.text_else, new ElseOptionListener(this));
		// Cancel has no listener, so choosing it submits nothing.
		this.menu.addItem(R.string.text_cancel, null);

		this.menu.setTitle(R.string.text_report);
	}

	public void show(View v)
	{
		this.menu.show(v);
	}

	public abstract void submitReport(String reason);
	
	public final void reportByResId(int reasonResId)
	{
		this.submitReport(this.context.getString(reasonResId));
	}
}
