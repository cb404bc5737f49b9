/*
 * Drives the recorder view's visuals from recording results. onSuccess marks the record, circle
 * and finish views selected and starts a rotation on the circle. onCancel and onError clear the
 * selection and stop the rotation, and onError also clears the finish view. Each outcome logs its
 * own analytics event.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.jalsania.obnotix.recorder.AudioRecorderView;
import com.ccxz.dadsa.R;

public final class RecorderAnimationListener implements ResultCallback2 {
    private AudioRecorderView recorderView;

    public RecorderAnimationListener(AudioRecorderView audioRecorderView) {
        this.recorderView = audioRecorderView;
    }

    @Override
    public final void onSuccess() {
        // The rotate animation is loaded once and stored on the view, so later recordings reuse
        // it. The linear interpolator keeps the rotation at a constant speed instead of easing in
        // and out.
        if (AudioRecorderView.getRecordAnimation(this.recorderView) == null) {
            AudioRecorderView.setRecordAnimation(this.recorderView, AnimationUtils.loadAnimation(this.recorderView.getContext(), R.anim.rotate));
            AudioRecorderView.getRecordAnimation(this.recorderView).setInterpolator(new LinearInterpolator());
        }
        Analytics.onEvent(this.recorderView.getContext(), "9501", "");
        AudioRecorderView.getRecordView(this.recorderView).setSelected(true);
        AudioRecorderView.getCircleView(this.recorderView).setSelected(true);
        AudioRecorderView.getFinishView(this.recorderView).setSelected(true);
        AudioRecorderView.getCircleView(this.recorderView).startAnimation(AudioRecorderView.getRecordAnimation(this.recorderView));
    }

    /**
     * The finish view keeps its selected state after a cancel, unlike after an error.
     */
    @Override
    public final void onCancel() {
        Analytics.onEvent(this.recorderView.getContext(), "9502", "");
        AudioRecorderView.getRecordView(this.recorderView).setSelected(false);
        AudioRecorderView.getCircleView(this.recorderView).setSelected(false);
        AudioRecorderView.getCircleView(this.recorderView).clearAnimation();
    }

    @Override
    public final void onError(String str) {
        Analytics.onEvent(this.recorderView.getContext(), "9503", "");
        AudioRecorderView.getRecordView(this.recorderView).setSelected(false);
        AudioRecorderView.getCircleView(this.recorderView).setSelected(false);
        AudioRecorderView.getCircleView(this.recorderView).clearAnimation();
        AudioRecorderView.getFinishView(this.recorderView).setSelected(false);
    }
}
