/*
 * Inflates the ranking share card layout and exposes its views as public fields. A caller fills in
 * the name, rank, avatar, mask and medal, then calls createBitmap to render the whole card into a
 * Bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

/**
 * 分享卡片. <br>
 * 将类的布局转换为Bitmap.
 */
public final class ShareCardBuilder
{
	public Context context;
	public int rank;
	public int userType;

	public ImageView avatarView;
	public TextView userNameView;

	public TextView rankView;
	public ImageView avatarMaskView;
	public ImageView medalView;

	private FrameLayout cardLayout;

	public ShareCardBuilder(Context context, int userType, int rank)
	{
		this.context = context;
		this.rank = rank;
		this.userType = userType;
		
		// The card is inflated with no parent, so it is not attached to any window; it is only
		// drawn through createBitmap.
		this.cardLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(
				R.layout.view_ranking_share, null);

		this.userNameView = (TextView) this.cardLayout
				.findViewById(R.id.textView_rank_share_user_name);

		
		this.rankView = (TextView) this.cardLayout.findViewById(R.id.textView_rank_share);
		this.avatarView = (ImageView) this.cardLayout.findViewById(R.id.imageView_ranking_share_avatar);
		this.avatarMaskView = (ImageView) this.cardLayout.findViewById(R.id.imageView_ranking_share_avatar_mask);
		this.medalView = (ImageView) this.cardLayout.findViewById(R.id.imageVIew_ranking_share_avatar_medal);
	}

	public Bitmap createBitmap()
	{
		// A new span is made on every call and renders the card's current view state, so the views
		// must be filled before calling this.
		ViewDrawableSpan span = new ViewDrawableSpan(this.context, this.cardLayout);

		return span.toBitmap();
	}
}
