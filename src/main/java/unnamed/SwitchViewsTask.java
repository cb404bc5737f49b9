/*
 * Runnable that swaps the camera fragment's focus-fail view for its remind view by hiding one and
 * showing the other; it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class SwitchViewsTask implements Runnable {
    private OldCameraFragment fragment;

    public SwitchViewsTask(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        OldCameraFragment.getFocusFailView(fragment).setVisibility(View.GONE);
        OldCameraFragment.getRemindView(fragment).setVisibility(View.VISIBLE);
    }
}
