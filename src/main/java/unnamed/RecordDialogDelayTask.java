/*
 * Runs 200 ms after the dialog's left button: finishes recording, shows the keyboard for the
 * answer field and hides the record views, in that order.
 */
package unnamed;

import com.jalsania.obnotix.input.InputView;

final class RecordDialogDelayTask implements Runnable
{
	private RecordDialogCallback owner;

	RecordDialogDelayTask(RecordDialogCallback recordDialogCallback)
	{
		this.owner = recordDialogCallback;
	}

	@Override
	public final void run()
	{
		InputView.recorderViewOf(this.owner.owner.inputView).finishRecording();
		AppUtils.showSoftInput(InputView.answerContentOf(this.owner.owner.inputView));
		InputView.hideRecordViews(this.owner.owner.inputView);
	}
}
