/*
 * Runnable that puts one bitmap into the fragment's avatar view; as a Runnable it can be posted to
 * the UI thread, where Android requires view changes to run.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalsania.obnotix.user.UserFragment;

public final class AvatarUpdater implements Runnable {

  private final Bitmap bitmap;
  private UserFragment fragment;

  public AvatarUpdater(UserFragment fragment, Bitmap bitmap) {
    this.fragment = fragment;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    UserFragment.getAvatarView(fragment).setImageBitmap(bitmap);
  }
}
