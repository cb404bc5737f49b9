package unnamed;

import android.view.View;

import com.jalsania.obnotix.input.InputView;
import com.ccxz.dadsa.R;

// focus on the edit text: ask whether to finish recording while recording or paused.
public final class InputFocusListener implements View.OnFocusChangeListener
{
	InputView inputView;

	public InputFocusListener(InputView view)
	{
		this.inputView = view;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus){
		// Stops the preview player on every focus change, whether focus is gained or lost.
		InputView.prePlayViewOf(this.inputView).stopPlay();
		// Asks for confirmation only when gaining focus while recording or paused.
		if ((InputView.recorderViewOf(inputView).isRecording() || InputView.recorderViewOf(inputView).isReady()) && hasFocus)
		{
			boolean isVisible = false;
			AppUtils.setSoftInputVisible(InputView.answerContentOf(inputView), isVisible);
			new ConfirmDialog(inputView.getContext(), new RecordDialogCallback(this), R.string.text_is_finish_record).setConfirmTextRes(R.string.text_finish_record).setCancelTextRes(R.string.text_continue_record).show();
		}
		else InputView.hideRecordViews(inputView);
	}
}
