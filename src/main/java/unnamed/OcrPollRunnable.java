/*
 * Runs a delayed poll: it asks the activity to fetch the OCR state for the stored image path, then
 * records the current time as the new start time, which OcrPollCallback measures the next delay
 * from.
 */
package unnamed;

import com.jalsania.obnotix.ocr.OcrResultActivty;

final class OcrPollRunnable implements Runnable {
    private OcrPollCallback callback;
    private final String imagePath;

    OcrPollRunnable(OcrPollCallback callback, String imagePath) {
        this.callback = callback;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        OcrResultActivty.callFetchOcrState(this.callback.activity, this.imagePath);
        OcrResultActivty.setStartTimeMillis(this.callback.activity, System.currentTimeMillis());
    }
}
