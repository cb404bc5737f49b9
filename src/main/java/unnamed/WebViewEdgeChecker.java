/*
 * Edge checks for a WebView that compare the scroll offset with the scaled content height.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

public class WebViewEdgeChecker implements EdgeChecker {

	@Override
	public final boolean isAtTop(View view) {
		return view.getScrollY() == 0;
	}

	@Override
	public final boolean isAtBottom(View view) {
		WebView scrollview = (WebView) view;
		// getContentHeight is unscaled, so it is multiplied by getScale; 1000 at scale 1.5 gives
		// 1500.
		return scrollview.getMeasuredHeight() + scrollview.getScrollY() >= (int)(scrollview.getContentHeight() * scrollview.getScale());
	}

}
