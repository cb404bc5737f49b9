/*
 * Responds to taps on an audio view's record-preview control by reading and driving the view's
 * state through static accessors on AudioPlayView. When the play button is not selected, it either
 * loads an existing local file into the play manager or fetches the play source through
 * AudioDownloader into a cache file, with the result reported to AudioPlayCallback. When the
 * button is selected, it pauses instead.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.recorder.AudioPlayView;
import com.ccxz.dadsa.R;

import java.io.File;

public final class AudioPlayClickListener implements View.OnClickListener {
	AudioPlayView audioView;
	
	public AudioPlayClickListener(AudioPlayView audioView) {
		this.audioView = audioView;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		// The frame and the button ids share one branch; taps from any other view do nothing.
		case R.id.frameLayout_record_preview_controll:
		case R.id.imageButton_record_preview_controll:
			// Without a play manager, neither playback nor download is attempted.
			if (AudioPlayView.getPlayManager(audioView) != null) {
				if (!AudioPlayView.getPlayButton(audioView).isSelected()) {
					if (AudioPlayView.getPlayFile(audioView) != null 
							&& AudioPlayView.getPlayFile(audioView).exists()) {
						AudioPlayView.getPlayManager(audioView).
							load(AudioPlayView.getPlayFile(audioView).getAbsolutePath());
						// stopPlaying runs only after the file has been handed to load.
						AudioPlayView.stopPlaying(audioView);
					} else if (AudioPlayView.startLoading(audioView) && AudioPlayView.getPlaySource(audioView) != null) {
						AudioDownloader downloader = new AudioDownloader(AudioPlayView.getPlaySource(audioView),
								new AudioPlayCallback(this), ".mp3");
						// The cache path comes from the source url and cache name, so the same
						// source always maps to the same target file.
						downloader.targetFile = new File(AudioDownloader.buildCachePath(downloader.url, downloader.cacheName));
						// reuse an already downloaded file, otherwise download it in the background
						if (downloader.targetFile.exists()) {
							// A cached file reports success at once on this thread, with no
							// network work.
							downloader.notifySuccess(downloader.targetFile);
						} else {
							// The download starts on its own thread so the click handler returns
							// immediately.
							new Thread(new DownloadStarter(downloader)).start();
						}
					}
				} else if (AudioPlayView.getPlayButton(audioView).isSelected()) {
					AudioPlayView.getPlayManager(audioView).pause();
				}
			}
			
			break;
		}
	}

}
