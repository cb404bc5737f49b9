/*
 * Routes clicks on the answer input: the record, camera and answer buttons each open the record
 * panel with their own ConfirmListener that acts on the shared InputView once confirmed, and an
 * edit-text click asks its listener to check phone binding.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.input.InputView;
import com.ccxz.dadsa.R;

public final class InputViewClickListener implements View.OnClickListener
{
	InputView view;

	public InputViewClickListener(InputView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		// Ids without a case do nothing.
		switch (v.getId())
		{
			case R.id.imageButton_answer_record:
			case R.id.frameLayout_answer_record:
				// Tells the callback of the record click when recording is allowed, before the panel is shown.
				if (InputView.canRecordOf(view) && InputView.inputCallbackOf(view) != null) InputView.inputCallbackOf(view).onRetry();
				// The panel opens on every record click, whether or not onRetry was called.
				view.showRecordPanel(new RecordStopCallback(this), true);
				break;
			case R.id.imageButton_answer_camera:
				view.showRecordPanel(new CameraCallback(this), true);
				break;
			case R.id.editText_answer_content:
				if (InputView.editTextClickListenerOf(view) != null)
				{
					BindPhoneChecker listener = InputView.editTextClickListenerOf(view);
					InputView.answerContentOf(view);
					listener.checkBindPhone();
				}
				break;
			case R.id.button_answer_answer:
				view.showRecordPanel(new AnswerCallback2(this), true);
				break;
		}
	}
}
