/*
 * Shrinks each ViewPager page to 86% width around its bottom centre and sets its height scale from
 * its offset to the centre page.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(11)
public final class CardPageTransformer2 implements PageTransformer {

	@Override
	public final void transformPage(View view, float position) {
		if (Build.VERSION.SDK_INT >= 11) {
			view.setPivotY(view.getHeight());
			view.setPivotX(view.getWidth() / 2f);
			view.setScaleX(0.86f);
			view.setScaleX(0.86f);
			// Moves the page up by 14% of its height minus 20 dp; a 1000 px page with 20 dp = 40
			// px gets -100 px.
			view.setTranslationY(-(view.getHeight() - view.getHeight() * 0.86f - AppUtils.dpToPx(20)));

			if (position < -1) {
				view.setScaleY(0.86f);
			} else if (position <= 1) {
				// Below 0.25 the page keeps 0.86, from 0.25 to 0.5 it ramps down, and past 0.5 it
				// uses 0.815.
				if (Math.abs(position) <= 0.5 && Math.abs(position) >= 0.25) {
					// linear from 0.86 at |position| = 0.25 down to 0.815 at |position| = 0.5
					float slope = position > 0 ? -0.18000007f : 0.18000007f;
					float mappedValue = slope * position + 0.90500003f;
					view.setScaleY(mappedValue);
				} else if (Math.abs(position) > 0.5) {
					view.setScaleY(0.815f);
				} else {
					view.setScaleY(0.86f);
				}
			} else {
				view.setScaleY(0.815f);
			}
		}
	}

}
