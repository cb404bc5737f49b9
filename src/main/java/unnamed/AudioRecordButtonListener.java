/*
 * Handles the two buttons of the recording dialog. The right button calls
 * AppUtils.showRecorderPanel. The left button schedules DelayedPlayTask to run 200 ms later; that
 * task finishes the recording, may post the pre-play panel, and always calls the confirm callback.
 */
package unnamed;

import android.os.Handler;
import android.widget.EditText;

import com.jalsania.obnotix.recorder.AudioPrePlayView;
import com.jalsania.obnotix.recorder.AudioRecorderView;

/**
 * 录音按钮被点击后的回调
 */
public final class AudioRecordButtonListener implements DialogButtonListener
{
	private final EditText text;
	private final AudioRecorderView recorderView;
	private final AudioPrePlayView prePlayView;
	private final boolean autoSend;
	private final ConfirmListener callback;

	public AudioRecordButtonListener(EditText text, AudioRecorderView recorderView,
			AudioPrePlayView prePlayView, boolean autoSend, ConfirmListener callback)
	{
		this.text = text;
		this.recorderView = recorderView;
		this.prePlayView = prePlayView;
		this.autoSend = autoSend;
		this.callback = callback;
	}

	@Override
	public void onButtonRight()
	{
		AppUtils.showRecorderPanel(text, recorderView, prePlayView);
	}

	@Override
	public void onButtonLeft()
	{
		// The Handler binds to the Looper of the calling thread, so this must run on a thread that
		// has one, such as the UI thread.
		Handler handler = new Handler();

		handler.postDelayed(new DelayedPlayTask(this, this.recorderView, this.autoSend,
				this.callback, this.text, this.prePlayView), 200);
	}
}
