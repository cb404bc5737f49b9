/*
 * Holds the views of one item_followed row; UserRelationAdapter fills it and keeps it as the row's
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class UserRelationViewHolder {
	TextView name;
	ImageView avatar;
	TextView level;
	TextView title;

	UserRelationViewHolder(UserRelationAdapter adapter) {
	}
}
