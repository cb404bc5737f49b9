/*
 * Camera error callback registered by CameraController.setPreviewHolder; on any error code it
 * pauses the controller's current auto-focus manager, if there is one.
 */
package unnamed;

import android.hardware.Camera;

final class CameraErrorCallback2 implements Camera.ErrorCallback {
    
    private CameraController controller;
    
    CameraErrorCallback2(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int error, Camera camera) {
        AutoFocusManager autoFocusManager = controller.autoFocusManager;
        if (autoFocusManager != null) {
            autoFocusManager.pause();
        }
    }
}
