/*
 * Click handler for the my-items screen that finishes the activity when the back button is
 * clicked; clicks on any other view id do nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.wendou.MyItemsActivity;
import com.ccxz.dadsa.R;

public final class MyItemsBackListener implements View.OnClickListener {

    private MyItemsActivity activity;

    public MyItemsBackListener(MyItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_my_items_back: {
            activity.finish();
            break;
        }
        }
    }

}
