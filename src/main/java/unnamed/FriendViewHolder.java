/*
 * Plain holder for the avatar, name, short description and two follow-state buttons of one friend
 * row.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder {
	public ImageView avatarView;
	public TextView nameView;
	/**
	 * 简短描述
	 */
	public TextView detailView;
	public Button followButton;
	public Button followedButton;
}
