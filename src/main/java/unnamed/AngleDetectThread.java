/*
 * Runs a native slant-angle measurement on a bitmap off the UI thread and hands the result to the
 * crop screen. run copies the pixels into a byte array, passes it with the bitmap's height and
 * width to the native call, and stores the negated result on the activity. It then posts
 * canJustAngel so the handler can apply that value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import com.jalsania.obnotix.customcamera.PicCutActivity;
import com.ccxz.dadsa.R;
import com.obnotix.jni.ocr.segmentation.NativeOcrSegmentation;

import java.nio.ByteBuffer;

public final class AngleDetectThread extends Thread {
    private PicCutActivity activity;
    private final Bitmap bitmap;

    public AngleDetectThread(PicCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        super.run();
        try {
            // Sized at four bytes per pixel, matching the 4 passed to the native call; a 100x50
            // bitmap gives 20000 bytes.
            ByteBuffer buffer = ByteBuffer.allocate(bitmap.getHeight() * bitmap.getWidth() * 4);
            bitmap.copyPixelsToBuffer(buffer);
            System.currentTimeMillis();
            PicCutActivity.setCutState(activity, -NativeOcrSegmentation.disAdjustAngel(
                    buffer.array(), bitmap.getHeight(), bitmap.getWidth(), 4, 2));
            System.currentTimeMillis();
        } catch (Throwable e) {
            ExceptionReporter.report(e, null);
        } finally {
            // Posted in finally, so the handler still runs and closes its dialog when the copy or
            // the native call throws.
            Message.obtain(PicCutActivity.getHandler(activity),
                    R.id.canJustAngel).sendToTarget();
        }
    }
}
