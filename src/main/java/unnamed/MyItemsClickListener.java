/*
 * Click handler that records analytics event 2703. It then opens MyItemsActivity for a logged-in
 * user, or starts login and shows a toast asking the user to log in.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.wendou.MyItemsActivity;

public final class MyItemsClickListener implements View.OnClickListener {
    private CommonCordovaActivity activity;

    public MyItemsClickListener(CommonCordovaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Analytics.onEvent(this.activity.getApplicationContext(), "2703", "");
        if (UserManager.getInstance().isLoggedIn()) {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MyItemsActivity.class));
            // Returning here keeps a logged-in user from also reaching the login path.
            return;
        }
        AppUtils.startLogin(-1, this.activity);
        Toast.makeText(this.activity.getApplicationContext(), com.ccxz.dadsa.R.string.login_to_exprience, Toast.LENGTH_SHORT).show();
    }
}
