/*
 * Receives the bytes of a captured picture, writes them to a temp file and opens the crop screen
 * for that picture. The preview is stopped and the bytes are stored on the fragment first. Image
 * metadata read with Commons Imaging is only logged. Any failure releases the camera and is
 * reported. In every case the stream is closed and the focus-busy flag is cleared so focusing can
 * resume.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.hardware.Camera;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.customcamera.OldCameraFragment;
import com.jalsania.obnotix.customcamera.PicCutActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.imaging.ImageInfo;
import org.apache.commons.imaging.Imaging;

public final class PictureSaver implements Camera.PictureCallback {
    private OldCameraFragment fragment;

    public PictureSaver(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        OldCameraFragment.getDebugLog(fragment).record("onPictureTaken", "");
        OldCameraFragment.getCamera(fragment).stopPreview();
        OldCameraFragment.setPictureData(fragment, data);
        FileOutputStream stream = null;
        try {
            File file = DimenUtil.getTempFile(fragment.getActivity());
            OldCameraFragment.getDebugLog(fragment).record("getTempleFile", "templeFile" + file);
            ImageInfo imageInfo = Imaging.getImageInfo(data);
            LogDispatcher.log(String.format("widthDpi:%s,heightDpi:%s", imageInfo.getPhysicalHeightDpi(), imageInfo.getPhysicalWidthDpi()));
            LogDispatcher.log(String.format("widthInch:%s,heightInch:%s", imageInfo.getPhysicalHeightInch(), imageInfo.getPhysicalWidthInch()));
            LogDispatcher.log("imageInfo.getCompressionAlgorithm()" + imageInfo.getCompressionAlgorithm());
            LogDispatcher.log("imageInfo.getFormatDetails()" + imageInfo.getFormatDetails());
            stream = new FileOutputStream(file);
            stream.write(OldCameraFragment.getPictureData(fragment));
            OldCameraFragment.getDebugLog(fragment).record("write File() after", "");
            DimenUtil.notifyMediaScanner(file.getAbsolutePath());
            // Passes request code 1, the fragment's crop tip and the rotation that the orientation
            // listener sets.
            PicCutActivity.launchFrom(this.fragment, fragment.getActivity(), 1, true,
                    OldCameraFragment.getCropTip(fragment),
                    OldCameraFragment.getRotation(fragment));
            stream.flush();
        } catch (Throwable e) {
            // After this release the fragment needs a camera again before another capture.
            OldCameraFragment.releaseFragmentCamera(fragment);
            ExceptionReporter.report(e, null);
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Throwable e2) {
                ExceptionReporter.report(e2, null);
                e2.printStackTrace();
            }
            // Cleared after success and failure alike, so touch focus is accepted again.
            OldCameraFragment.setFocusBusy(fragment, false);
        }
    }
}
