/*
 * Holds one Activity in a public field that callers may reassign.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHolder {

  public Activity activity;

  public ActivityHolder(Activity activity) {
    this.activity = activity;
  }
}
