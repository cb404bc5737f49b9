/*
 * Edge checks for a ScrollView that compare the scroll offset with its first child's height.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewEdgeChecker implements EdgeChecker {

	@Override
	public final boolean isAtTop(View view) {
		return view.getScrollY() == 0;
	}

	@Override
	public final boolean isAtBottom(View view) {
		ScrollView scrollview = (ScrollView) view;
		// For example, scrollY 600 plus height 400 reaches a child 1000 tall, so the view is at
		// the bottom.
		return scrollview.getScrollY() + scrollview.getMeasuredHeight() >= scrollview
				.getChildAt(0).getMeasuredHeight();
	}

}
