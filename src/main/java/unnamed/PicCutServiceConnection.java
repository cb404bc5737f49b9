/*
 * Connects the crop activity to a bound service. The binder is wrapped through
 * CutServiceStub.asInterface and stored on the activity as its crop config. Disconnection does
 * nothing, so the stored interface stays set.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jalsania.obnotix.customcamera.PicCutActivity;

public final class PicCutServiceConnection implements ServiceConnection {
    private PicCutActivity activity;

    public PicCutServiceConnection(PicCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        PicCutActivity.setCropConfig(activity, CutServiceStub.asInterface(binder));
    }
}
