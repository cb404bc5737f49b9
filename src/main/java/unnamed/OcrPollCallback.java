/*
 * Handles each OCR state poll reply. A result of 2 moves the activity on to
 * callFetchOcrResultFromMq. A result of 1 schedules another poll through OcrPollRunnable, but only
 * while the activity is not paused. Any other value ends polling, and a failure shows a network
 * error.
 */
package unnamed;

import android.os.Handler;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrPollCallback implements Callback {
    final OcrResultActivty activity;
    private final String imagePath;

    public OcrPollCallback(OcrResultActivty activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onFailure() {
        OcrResultActivty.callShowNetError(this.activity, 2);
    }

    @Override
    public final void onSuccess(Object result) {
        Integer response = (Integer) result;
        if (response.intValue() == 2) {
            OcrResultActivty.setRunningType(this.activity, OcrState.GET_OCR_RESULT);
            OcrResultActivty.callFetchOcrResultFromMq(this.activity, this.imagePath);
        } else if (response.intValue() == 1 && !OcrResultActivty.isPaused(this.activity)) {
            // Time elapsed since the poll's start time; getRemainingDelay receives it to work out
            // how long to wait before the next poll.
            long currentTimeMillis = System.currentTimeMillis() - OcrResultActivty.getStartTimeMillis(this.activity);
            new Handler().postDelayed(new OcrPollRunnable(this, this.imagePath), OcrResultActivty.getRemainingDelay(this.activity, currentTimeMillis));
        }
    }
}
