/*
 * Button handler for InputFocusListener's finish-recording dialog: the right button shows the
 * recorder and hides the preview player, and the left schedules RecordDialogDelayTask 200 ms
 * later.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.jalsania.obnotix.input.InputView;

final class RecordDialogCallback implements DialogButtonListener
{
	final InputFocusListener owner;

	RecordDialogCallback(InputFocusListener inputFocusListener)
	{
		this.owner = inputFocusListener;
	}

	@Override
	public final void onButtonRight()
	{
		InputView.recorderViewOf(owner.inputView).setVisibility(View.VISIBLE);
		InputView.prePlayViewOf(owner.inputView).setVisibility(View.GONE);
	}

	@Override
	public final void onButtonLeft()
	{
		new Handler().postDelayed(new RecordDialogDelayTask(this), 200L);
	}
}
