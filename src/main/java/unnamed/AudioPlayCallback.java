/*
 * Turns download outcomes into updates of the audio play view held by its AudioPlayClickListener.
 * On success it clears the loading state, loads the downloaded file into the view's play manager
 * and calls stopPlaying. On failure it clears the loading state and shows a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.obnotix.recorder.AudioPlayView;
import com.ccxz.dadsa.R;

import java.io.File;

public class AudioPlayCallback {
    final AudioPlayClickListener host;

    AudioPlayCallback(AudioPlayClickListener audioPlayClickListener) {
        this.host = audioPlayClickListener;
    }

    public void onDownloadSuccess(File file) {
        AudioPlayView.stopLoading(this.host.audioView);
        // Load happens after the loading state clears; stopPlaying then starts playback
        // (AudioPlayer.play).
        AudioPlayView.getPlayManager(this.host.audioView).load(file.getAbsolutePath());
        AudioPlayView.stopPlaying(this.host.audioView);
    }

    public void onDownloadFailure() {
        AudioPlayView.stopLoading(this.host.audioView);
        Toast.makeText(this.host.audioView.getContext(), R.string.text_record_download_fail, Toast.LENGTH_SHORT).show();
    }
}
