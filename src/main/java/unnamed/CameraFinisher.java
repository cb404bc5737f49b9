/*
 * Listens to the camera activity's fragment back stack and finishes the activity once it reports
 * the stack as empty, so popping the last entry closes the screen.
 */
package unnamed;

import android.annotation.TargetApi;
import android.support.v4.app.FragmentManager;

import com.jalsania.obnotix.customcamera.CameraActivity;

@TargetApi(16)
public class CameraFinisher implements FragmentManager.OnBackStackChangedListener {
    public final CameraActivity activity;

    public CameraFinisher(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        if (CameraActivity.isStackEmpty(activity)) {
            this.activity.finish();
        }
    }
}
