/*
 * Runnable posted by DelayedPlayTask when auto-send is on. It calls AppUtils.showPrePlayPanel with
 * the text field, recorder view and pre-play view of the finished recording.
 */
package unnamed;

import android.widget.EditText;

import com.jalsania.obnotix.recorder.AudioPrePlayView;
import com.jalsania.obnotix.recorder.AudioRecorderView;

final class PostPlayTask implements Runnable
{
	private final EditText text;
	private final AudioRecorderView recorderView;
	private final AudioPrePlayView prePlayView;

	PostPlayTask(DelayedPlayTask task, EditText text, AudioRecorderView recorderView,
			AudioPrePlayView prePlayView)
	{
		this.text = text;
		this.recorderView = recorderView;
		this.prePlayView = prePlayView;
	}

	@Override
	public void run()
	{
		AppUtils.showPrePlayPanel(this.text, this.recorderView, this.prePlayView);
	}
}
