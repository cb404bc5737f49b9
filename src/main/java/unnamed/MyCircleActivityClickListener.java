/*
 * Click handler for the my-circle screen that finishes the activity when the back button is
 * tapped. Clicks from views with any other id are ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.MyCircleActivity;
import com.ccxz.dadsa.R;

public final class MyCircleActivityClickListener implements
        View.OnClickListener {

    private MyCircleActivity activity;

    public MyCircleActivityClickListener(MyCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                this.activity.finish();
                break;
            default:
                break;
        }
    }

}
