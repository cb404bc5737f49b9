/*
 * Completion callback that hides the activity's empty view whenever a refresh finishes, whether or
 * not any messages came back.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.user.messagebox.MessageDetailActivity;

/**
 * Hides the message detail's empty view once the list's refresh completes.
 */
public final class RefreshStatusListener implements ActionCallback {

  private MessageDetailActivity activity;

  public RefreshStatusListener(MessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete() {
    // emptyView is read from the activity at completion time, so it must already be set.
    this.activity.emptyView.setVisibility(View.GONE);
  }
}
