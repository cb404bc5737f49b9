/*
 * JPEG callback for CameraController.takePicture: hands the bytes to PhotoSaver and, in finally,
 * sets canTakePicture back to true even when saving throws.
 */
package unnamed;

import android.hardware.Camera;

final class PictureTakenCallback implements Camera.PictureCallback {

    private CameraController controller;
    private final PhotoSaver callback;

    PictureTakenCallback(CameraController controller, PhotoSaver mCallback) {
        this.controller = controller;
        this.callback = mCallback;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            callback.savePicture(data);
        } finally {
            controller.canTakePicture = true;
        }
    }
}
