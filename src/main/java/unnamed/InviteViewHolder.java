/*
 * Views of one invite row; the request callbacks switch between its invite and cancel buttons.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class InviteViewHolder {
	public ImageView avatarView;
	public TextView nameView;
	public TextView statusView;
	public Button inviteButton;
	public TextView subtitleView;
	public Button cancelButton;

	public InviteViewHolder(ContractAdapter adapter) {}
}
