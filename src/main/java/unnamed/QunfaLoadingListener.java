/*
 * Completion callback for the message detail screen that hides the activity's no-message view when
 * the action completes.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.qunfa.QunfaMessageDetailActivity;

public final class QunfaLoadingListener implements ActionCallback
{
	private QunfaMessageDetailActivity activity;

	public QunfaLoadingListener(QunfaMessageDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onComplete()
	{
		this.activity.noMessageView.setVisibility(View.GONE);
	}
}
