/*
 * Touch handler that hides the soft keyboard for the feedback text field on every touch event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.obnotix.wendou.StoreFeedBackActivity;

public final class StoreFeedBackTouchListener implements View.OnTouchListener {

    private StoreFeedBackActivity activity;

    public StoreFeedBackTouchListener(StoreFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppUtils.setSoftInputVisible(StoreFeedBackActivity.getContentEdit(activity),
                false);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }

}
