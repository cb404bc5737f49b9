/*
 * Caches the four views of a followed-user row so recycled rows skip repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class FollowedUserViewHolder {
    TextView nameView;
    ImageView avatarView;
    TextView levelView;
    TextView titleView;

    FollowedUserViewHolder(FollowedUsersAdapter adapter) {}
}
