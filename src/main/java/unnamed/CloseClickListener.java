/*
 * Finishes the CollectActivity it was given whenever the view it is attached to is clicked; which
 * view was clicked does not matter.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.user.collect.CollectActivity;

public final class CloseClickListener implements View.OnClickListener {

  private CollectActivity activity;

  public CloseClickListener(CollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
