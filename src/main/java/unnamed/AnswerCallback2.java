/*
 * Confirm listener for the answer button: on confirm it sends the shared InputView's content, then
 * dispatches tick 0 through ListenerRegistry.
 */
package unnamed;

import com.jalsania.obnotix.input.InputView;

final class AnswerCallback2 implements ConfirmListener
{
	private InputViewClickListener owner;

	AnswerCallback2(InputViewClickListener inputViewClickListener)
	{
		this.owner = inputViewClickListener;
	}

	@Override
	public final void onConfirm()
	{
		InputView.sendContent(owner.view);
		ListenerRegistry.dispatchTick(0);
	}
}
