/*
 * Button handler for the delete-recording dialog. The left button resets the preview UI, stops the
 * player, deletes the recorded file and then asks the preview listener to show input again. The
 * right button leaves everything as it is.
 */
package unnamed;

import com.jalsania.obnotix.recorder.AudioPrePlayView;

import java.io.File;

final class RecordDeleteConfirmListener implements DialogButtonListener {
    private PrePlayClickListener clickListener;

    RecordDeleteConfirmListener(PrePlayClickListener prePlayClickListener) {
        this.clickListener = prePlayClickListener;
    }

    @Override
    public final void onButtonRight() {
    }

    @Override
    public final void onButtonLeft() {
        Analytics.onEvent(this.clickListener.prePlayView.getContext(), "9504", "");
        AudioPrePlayView.getPlayButton(this.clickListener.prePlayView).setSelected(false);
        AudioPrePlayView.getSeekBar(this.clickListener.prePlayView).setProgress(0);
        AudioPrePlayView.getPlayManager(this.clickListener.prePlayView).stop();
        AudioPlayer playManager = AudioPrePlayView.getPlayManager(this.clickListener.prePlayView);
        // Cleanup runs only when a file is loaded. The media player is reset before the file is
        // deleted. currentPath is then cleared, so PrePlayClickListener ignores later play clicks.
        if (playManager.currentPath != null) {
            playManager.stop();
            playManager.mediaPlayer.reset();
            File file = new File(playManager.currentPath);
            if (file.exists()) {
                file.delete();
            }
            playManager.currentPath = null;
            playManager.progressTimer.stop();
        }
        // This step is skipped when the preview view has no listener set.
        if (AudioPrePlayView.getPrePlayListener(this.clickListener.prePlayView) != null) {
            AudioPrePlayView.getPrePlayListener(this.clickListener.prePlayView).showInput();
        }
    }
}
