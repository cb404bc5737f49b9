/*
 * Wraps one footer ImageView and routes its clicks through AdoptFooterClickListener to whatever
 * AdoptFooterAction is set in the public field at click time. It also keeps a table from keys 0, 1
 * and 2 to footer drawable ids, and hide() removes the image from layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.ccxz.dadsa.R;

public final class AdoptFooterHolder {
	public int position;
	public AdoptFooterAction footerAction;
	/**
	 * Sized for the three keys put in the constructor; SparseIntArray.get returns 0 for any other
	 * key unless a default is passed.
	 */
	public SparseIntArray stateIcons = new SparseIntArray(3);
	private View.OnClickListener clickListener;
	public ImageView imageView;


	public AdoptFooterHolder(ImageView imageView) {
		stateIcons.put(1, R.drawable.image_chat_footer_xiaowen_adopted_recommended);
		stateIcons.put(0, R.drawable.image_chat_footer_xiaowen_none);
		stateIcons.put(2, R.drawable.image_chat_footer_xiaowen_can_not_adopt);
		clickListener = new AdoptFooterClickListener(this);

		// The listener already exists, but a null image throws here, so the constructor never
		// returns a holder without a view.
		if (imageView == null) {
			throw new IllegalArgumentException("imageView can not be null");
		}

		this.imageView = imageView;
		this.imageView.setOnClickListener(clickListener);
	}

	public final void hide() {
		imageView.setVisibility(View.GONE);
	}
}
