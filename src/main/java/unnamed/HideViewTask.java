/*
 * Runnable that hides the camera fragment's focus frame; it changes a view, so it must run on the
 * UI thread.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.customcamera.OldCameraFragment;

public final class HideViewTask implements Runnable {
    private OldCameraFragment fragment;

    public HideViewTask(OldCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        OldCameraFragment.getFocusFrame(fragment).setVisibility(View.GONE);
    }
}
