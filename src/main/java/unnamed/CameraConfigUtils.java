/*
 * Static helpers that choose camera sizes from the lists a Camera.Parameters reports. The preview
 * size is matched to the screen's shape. The picture size is matched to the preview's shape and to
 * the configured bestPictureSize. findBestPictureSize takes the preview resolution as its input,
 * so the preview size is chosen first. Both methods compare shapes through ratio, which ignores
 * orientation, and both fall back to the camera's current size when it reports no list.
 */
package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the preview and picture sizes among those the camera supports.
 */
final class CameraConfigUtils {

    private static final String TAG = "CameraConfiguration";

    /**
     * Aspect ratios closer than this count as the same shape.
     */
    private static final float RATIO_TOLERANCE = 0.1f;

    private CameraConfigUtils() {
    }

    /**
     * The preview size closest in shape to the screen and, among those, the largest one that
     * still has no more pixels than the screen.
     */
    static Point findBestPreviewSize(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size current = parameters.getPreviewSize();
            Log.w(TAG, "No supported preview sizes; using the current one");
            return current == null ? new Point(screenResolution) : new Point(current.width, current.height);
        }

        // Camera sizes are landscape, so both shapes are compared long side over short side.
        float screenRatio = ratio(screenResolution.x, screenResolution.y);
        // Pixel counts are held in long, so the product of two large sides cannot overflow int.
        long screenPixels = (long) screenResolution.x * screenResolution.y;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long pixels = (long) size.width * size.height;
            if (pixels > screenPixels) {
                continue;
            }
            float diff = Math.abs(ratio(size.width, size.height) - screenRatio);
            // Differences within 0.01 count as a tie, which the larger pixel count breaks. E.g.
            // for a 1920x1080 screen (1.78), 1280x720 and 1920x1080 both differ by 0 and 1920x1080
            // wins, while 1600x1200 (1.33) loses on shape.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && pixels > (long) best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        if (best == null) {
            // Every size is larger than the screen: the smallest one costs least.
            for (Camera.Size size : sizes) {
                if (best == null || (long) size.width * size.height < (long) best.width * best.height) {
                    best = size;
                }
            }
        }
        Log.i(TAG, "Found best preview size: " + best.width + "x" + best.height);
        return new Point(best.width, best.height);
    }

    /**
     * The picture size of the preview's shape whose long side is the smallest one reaching the
     * width the crop screen cuts to; the largest of that shape when none reaches it.
     */
    static Point findBestPictureSize(Camera.Parameters parameters, Point previewResolution) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size current = parameters.getPictureSize();
            Log.w(TAG, "No supported picture sizes; using the current one");
            return current == null ? new Point(previewResolution) : new Point(current.width, current.height);
        }

        float previewRatio = ratio(previewResolution.x, previewResolution.y);
        List<Camera.Size> sameShape = new ArrayList<Camera.Size>();
        for (Camera.Size size : sizes) {
            // This tolerance is looser than the preview's 0.01 tie: a preview of 1.78 accepts a
            // size of 1.69 but not one of 1.6.
            if (Math.abs(ratio(size.width, size.height) - previewRatio) <= RATIO_TOLERANCE) {
                sameShape.add(size);
            }
        }
        if (sameShape.isEmpty()) {
            // With no picture size of that shape, all sizes compete instead of the method failing.
            sameShape = sizes;
        }

        // The target comes from the global config and is compared with the long side, whatever the
        // size's orientation.
        int target = ConfigManager.getInstance().getConfig().CameraConfig.bestPictureSize;
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : sameShape) {
            int longSide = Math.max(size.width, size.height);
            // Keeps the smallest long side at or above the target: with a target of 2000, sizes
            // 4000x3000, 2592x1944 and 1600x1200 give 2592x1944.
            if (longSide >= target && (best == null || longSide < Math.max(best.width, best.height))) {
                best = size;
            }
            if (largest == null || (long) size.width * size.height > (long) largest.width * largest.height) {
                largest = size;
            }
        }
        // When every long side is below the target, the size with the most pixels wins, e.g.
        // 1600x1200 against a target of 3000.
        if (best == null) {
            best = largest;
        }
        Log.i(TAG, "Found best picture size: " + best.width + "x" + best.height);
        return new Point(best.width, best.height);
    }

    private static float ratio(int width, int height) {
        // Long side over short side, so 720x1280 and 1280x720 both give 1.78; the max with 1 keeps
        // a zero side from dividing by zero.
        return Math.max(width, height) / (float) Math.max(1, Math.min(width, height));
    }
}
