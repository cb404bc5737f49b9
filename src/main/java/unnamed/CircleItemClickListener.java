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
		// Runs the row's "more" action reached through the item view.
		MyCircleItemView.getListener(this.circleItemView).perform();
	}

}
