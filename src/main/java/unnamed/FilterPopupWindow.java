/*
 * PopupWindow whose dismiss first plays exit animations on the owner's filter and background
 * views, then closes the window after a delay read from a string resource. The owner's dismissing
 * flag turns any repeated dismiss during the animation into a no-op.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

final class FilterPopupWindow extends PopupWindow {
	private FilterPopup owner;

	FilterPopupWindow(FilterPopup owner, View contentView, int width, int height) {
		// The width and height arguments are not used; the window always fills its parent.
		super(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.owner = owner;
	}

	@Override
	public final void dismiss() {
		if (!owner.dismissing) {
			owner.dismissing = true;

			Animation animRightOut =
					AnimationUtils.loadAnimation(owner.activity,
							R.anim.popup_window_question_filter_left_exit);
			animRightOut.setFillAfter(true);
			owner.filterView.startAnimation(animRightOut);

			Animation animHalfGrayFadeOut =
					AnimationUtils.loadAnimation(owner.activity, R.anim.question_half_gray_fade_out_slower);
			animHalfGrayFadeOut.setFillAfter(true);
			owner.backgroundView.startAnimation(animHalfGrayFadeOut);

			// The delay string must parse as an int, or parseInt throws NumberFormatException. The
			// real close runs later through DismissTask calling dismissImmediately.
			new Handler().postDelayed(new DismissTask(this), Integer.parseInt(Core.getInstance()
					.getString(R.string.popup_window_anim_duration_slower)));
		}
	}

	/**
	 * Skips the animated override; the base dismiss then fires the OnDismissListener, which is
	 * FilterPopup.onDismiss.
	 */
	public final void dismissImmediately() {
		super.dismiss();
	}

}
