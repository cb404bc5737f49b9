/*
 * Holds one comment row's child views so a recycled row skips the lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DailyCommentViewHolder {
	ImageView avatarView, supportIconView;
	TextView nameView, timeView, contentView, supportCountView;
	RelativeLayout supportArea;
}
