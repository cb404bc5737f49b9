/*
 * Handles clicks on the circle screen by view id. The post button records analytics event 3501 and
 * opens SendCircleActivity, the back button finishes the activity, and any other id is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.circle.CircleActivity;
import com.jalsania.obnotix.circle.SendCircleActivity;
import com.ccxz.dadsa.R;

public final class CircleClickListener implements View.OnClickListener {
	private CircleActivity activity;
	
	public CircleClickListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_circle_post_message:
			Analytics.onEvent(activity.getApplicationContext(), "3501", "");
			Intent intent = new Intent(activity, SendCircleActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.button_circle_back:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
