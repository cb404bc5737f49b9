/*
 * Updates a CircleDetailActivity after a circle comment send. Success clears the input and, when a
 * request helper exists, resets the reply target, dismisses the helper and shows a finish toast.
 * Failure only dismisses the helper.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;

public class CircleDetailSendHelper {

    final CircleDetailActivity activity;

    public CircleDetailSendHelper(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    public void onSendSuccess() {
        CircleDetailActivity.getInputView(activity).clearContent();
        if (CircleDetailActivity.getRequestHelper(activity) != null) {
            // -1 is the value the reply target is reset to after a send.
            CircleDetailActivity.clearReplyToId(activity, -1l);
            CircleDetailActivity.getRequestHelper(activity).dismiss();
            Toast.makeText(activity.getApplicationContext(), com.ccxz.dadsa.R.string.text_circle_send_finish_hint, Toast.LENGTH_SHORT).show();
        }
        // This runs whether or not a request helper exists.
        CircleDetailActivity.stopLoadMore(activity);
    }

    public void onSendFailure() {
        if (CircleDetailActivity.getRequestHelper(activity) != null) {
            CircleDetailActivity.getRequestHelper(activity).dismiss();
        }
    }
}
