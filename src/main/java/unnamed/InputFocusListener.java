package unnamed;

import android.view.View;

import com.jalsania.obnotix.input.InputView;
import com.ccxz.dadsa.R;

// focus on the edit text: ask whether to finish recording while recording or playing.
public final class InputFocusListener implements View.OnFocusChangeListener
{
	InputView inputView;

	public InputFocusListener(InputView view)
	{
		this.inputView = view;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus){
		// Releases the preview player on every focus change, whether focus is gained or lost.
		InputView.getPrePlayView(this.inputView).release();
		// Asks for confirmation only when gaining focus while recording or playing.
		if ((InputView.getRecorderView(inputView).isRecording() || InputView.getRecorderView(inputView).isPlaying()) && hasFocus)
		{
			boolean isVisible = false;
			AppUtils.setKeyboardVisible(InputView.getContentEditText(inputView), isVisible);
			new ConfirmDialog(inputView.getContext(), new RecordDialogCallback(this), R.string.text_is_finish_record).setConfirmTextRes(R.string.text_finish_record).setCancelTextRes(R.string.text_continue_record).show();
		}
		else InputView.hideRecordViews(inputView);
	}
}
