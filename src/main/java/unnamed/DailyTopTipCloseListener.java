/*
 * Hides the top tip on click with GONE, so it also stops taking layout space.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.daily.DailyTopTipView;

/**
 * 关闭顶部提示
 * 
 */
public final class DailyTopTipCloseListener implements View.OnClickListener {
	private DailyTopTipView tipView;

	public DailyTopTipCloseListener(DailyTopTipView tipView) {
		this.tipView = tipView;
	}

	@Override
	public final void onClick(View v) {
		this.tipView.setVisibility(View.GONE);
	}
}
