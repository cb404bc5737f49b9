package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one invitable Weibo friend row: name, check mark and avatar.
 */
final class ItemViewHolder3 {
	public TextView nameText;
	public ImageView checkImage;
	public ImageView avatar;
}
