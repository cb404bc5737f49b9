/*
 * Disables the process screen's turn-left and turn-right buttons while an animation plays and
 * re-enables them when it ends, so neither can be pressed mid-animation; repeats change nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class ProcessAnimationListener implements Animation.AnimationListener
{
	private ImageDetailAndProcessActivity activity;

	public ProcessAnimationListener(ImageDetailAndProcessActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		ImageDetailAndProcessActivity.getTurnLeftButton(this.activity).setEnabled(false);
		ImageDetailAndProcessActivity.getTurnRightButton(this.activity).setEnabled(false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) { }

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		ImageDetailAndProcessActivity.getTurnLeftButton(this.activity).setEnabled(true);
		ImageDetailAndProcessActivity.getTurnRightButton(this.activity).setEnabled(true);
	}
}
