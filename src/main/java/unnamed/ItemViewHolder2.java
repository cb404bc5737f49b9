/*
 * Caches a following row's child views in the row's tag so binds skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder2 {

  ImageView avatarImage;
  TextView nameText;
  TextView titleText;
  TextView levelText;
  TextView unfollowButton;
}
