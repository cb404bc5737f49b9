/*
 * Click listener for the guide surface that only logs the tap and keeps no reference to the
 * manager.
 */
package unnamed;

import android.util.Log;
import android.view.View;

final class GuideSurfaceClickListener implements View.OnClickListener {
    GuideSurfaceClickListener(CameraGuideManager cameraGuideManager) {
    }

    @Override
    public final void onClick(View view) {
        Log.i("CameraGuideManager", "mSurfaceView onClick");
    }
}
