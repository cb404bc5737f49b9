/*
 * Handles clicks in the recording preview view. The play control toggles playback of the recorded
 * file. Both delete controls ask for confirmation before RecordDeleteConfirmListener removes the
 * recording, and any other view id is ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.recorder.AudioPrePlayView;
import com.ccxz.dadsa.R;

public final class PrePlayClickListener implements View.OnClickListener {
    AudioPrePlayView prePlayView;

    public PrePlayClickListener(AudioPrePlayView audioPrePlayView) {
        this.prePlayView = audioPrePlayView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageButton_record_preview_controll:
                boolean z;
                // Clicks on the play control do nothing while the play manager has no currentPath.
                if (AudioPrePlayView.getPlayManager(this.prePlayView).currentPath != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    // The button's selected state separates playing from paused, because
                    // PrePlayStateListener sets it on play and clears it on pause or stop.
                    if (!AudioPrePlayView.getPlayButton(this.prePlayView).isSelected()) {
                        AudioPrePlayView.getPlayManager(this.prePlayView).play();
                        return;
                    } else if (AudioPrePlayView.getPlayButton(this.prePlayView).isSelected()) {
                        AudioPrePlayView.getPlayManager(this.prePlayView).pause();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // The image button and its surrounding frame share this branch, so a tap on either
            // opens the same dialog.
            case R.id.imageButton_record_preview_delete:
            case R.id.frameLayout_record_preview_delete:
                DialogButtonListener clickListener = new RecordDeleteConfirmListener(this);
                ConfirmDialog confirmDialog = new ConfirmDialog(this.prePlayView.getContext(), clickListener, R.string.text_delete_record_confirm);
                // RecordDeleteConfirmListener reads prePlayView back from this listener when a
                // dialog button is pressed.
                confirmDialog.setCancelTextRes(R.string.text_cancel).dialog.show();
                return;
            default:
                return;
        }
    }
}
