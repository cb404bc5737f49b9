/*
 * Handles the JPEG bytes from a capture: writes them to the fragment's temp file, asks the media
 * scanner to index it, opens the crop screen, then resumes auto focus and locks further picture
 * taking. Any failure goes to CameraFragment.onCameraError, and the stream is closed in finally.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.customcamera.CameraFragment;
import com.jalsania.obnotix.customcamera.PicCutActivity;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoSaver {

    final CameraFragment fragment;

    public PhotoSaver(CameraFragment cameraFragment) {
        super();
        this.fragment = cameraFragment;
    }

    @SuppressLint("NewApi")
    public void savePicture(byte[] data) {
        FileOutputStream fos = null;
        try {
            File photo = DimenUtil.getTempFile(fragment.getActivity());
            fos = new FileOutputStream(photo);
            fos.write(data);
            DimenUtil.notifyMediaScanner(photo.getAbsolutePath());

            // The crop screen is launched before flush; FileOutputStream keeps no buffer of its
            // own, so write has already handed the bytes to the file.
            PicCutActivity.launchFrom(fragment, fragment.getActivity(), 1, true,
                    CameraFragment.getCropTip(fragment), CameraFragment.getRotation(fragment));

            fos.flush();

            // 重新开始聚焦
            CameraFragment.getCameraManager(fragment).resumeAutoFocus();
            // 锁定拍照
            CameraFragment.getCameraManager(fragment).lockPictureTaking();
        } catch (Throwable e) {
            CameraFragment.onCameraError(fragment, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Throwable ignore) {
                    ExceptionReporter.report(ignore, null);
                    ignore.printStackTrace();
                }
            }
        }
    }
}
