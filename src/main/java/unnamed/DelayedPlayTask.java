/*
 * Runnable scheduled by AudioRecordButtonListener that stops the recorder and then notifies the
 * confirm callback.
 */
package unnamed;

import android.os.Handler;
import android.widget.EditText;

import com.jalsania.obnotix.recorder.AudioPrePlayView;
import com.jalsania.obnotix.recorder.AudioRecorderView;

final class DelayedPlayTask implements Runnable
{
	private final AudioRecorderView recorderView;
	private final boolean autoSend;
	private final ConfirmListener callback;
	private final EditText text;
	private final AudioPrePlayView prePlayView;

	DelayedPlayTask(AudioRecordButtonListener listener, AudioRecorderView recorderView,
			boolean autoSend, ConfirmListener callback, EditText text, AudioPrePlayView prePlayView)
	{
		this.recorderView = recorderView;
		this.autoSend = autoSend;
		this.callback = callback;
		this.text = text;
		this.prePlayView = prePlayView;
	}

	@Override
	public void run()
	{
		final AudioRecorderView view = this.recorderView;
		
		view.finishRecording();
		
		// With autoSend, the pre-play panel is posted to the thread's queue rather than shown
		// directly. It therefore appears after run returns, after onConfirm has already been
		// called.
		if (this.autoSend) new Handler().post(new PostPlayTask(this, this.text, view, this.prePlayView));

		this.callback.onConfirm();
	}
}
