/*
 * Confirm listener for the record buttons: on confirm it calls InputView.onRecordClick with the
 * shared InputView.
 */
package unnamed;

import com.jalsania.obnotix.input.InputView;

final class RecordStopCallback implements ConfirmListener
{
	private InputViewClickListener owner;

	RecordStopCallback(InputViewClickListener inputViewClickListener)
	{
		this.owner = inputViewClickListener;
	}

	@Override
	public final void onConfirm()
	{
		InputView.onRecordClick(owner.view);
	}
}
