/*
 * When the guide reports it was dismissed, hides both the guide view and the guide layout of the
 * crop activity held by the owning task.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.customcamera.PicCutActivity;

final class GuideVideoCallback implements GuideCompletionCallback {
    private GuideVideoTask owner;

    GuideVideoCallback(GuideVideoTask task) {
        this.owner = task;
    }

    @Override
    public final void onDismissed() {
        PicCutActivity.getGuideView(owner.activity).setVisibility(View.GONE);
        PicCutActivity.getGuideLayout(owner.activity).setVisibility(View.GONE);
    }
}
