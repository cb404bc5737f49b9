/*
 * Posted by ResourceDownloadListener after a failed download to make the activity's error view
 * visible. requestLayout asks for a new layout pass so the view is measured in its new state.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.cordova.AbstractCordovaActivity;

final class ShowWebViewRunnable implements Runnable {
    private ResourceDownloadListener owner;

    ShowWebViewRunnable(ResourceDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AbstractCordovaActivity.getErrorView(this.owner.activity).setVisibility(View.VISIBLE);
        AbstractCordovaActivity.getErrorView(this.owner.activity).requestLayout();
    }
}
