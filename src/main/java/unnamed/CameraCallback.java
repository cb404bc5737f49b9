/*
 * Confirm listener for the camera button: on confirm it calls InputView.onCameraClick with the
 * shared InputView.
 */
package unnamed;

import com.jalsania.obnotix.input.InputView;

final class CameraCallback implements ConfirmListener
{
	private InputViewClickListener owner;

	CameraCallback(InputViewClickListener inputViewClickListener)
	{
		this.owner = inputViewClickListener;
	}

	@Override
	public final void onConfirm()
	{
		InputView.onCameraClick(owner.view);
	}
}
