package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.MyCircleItemView;

public final class CircleItemClickListener implements View.OnClickListener {
	private MyCircleItemView circleItemView;

	public CircleItemClickListener(MyCircleItemView circleItemView2) {
		this.circleItemView = circleItemView2;
	}

	@Override
	public final void onClick(View v) {
		// Closes the popup menu reached through the item view; the same path as any other dismiss,
		// so the exit animation still plays.
		MyCircleItemView.getListener(this.circleItemView).dismiss();
	}

}
