package unnamed;

import android.annotation.TargetApi;

import com.jalsania.obnotix.customcamera.CameraActivity;

@TargetApi(16)
public class CameraFinisher {
    public final CameraActivity activity;

    public CameraFinisher(CameraActivity activity) {
        this.activity = activity;
    }

    public void closeIfNeeded() {
        if (CameraActivity.isStackEmpty(activity)) {
            this.activity.finish();
        }
    }
}
