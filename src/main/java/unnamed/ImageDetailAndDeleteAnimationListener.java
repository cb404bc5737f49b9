/*
 * Disables both rotate buttons while a rotation animation runs and turns them back on when it
 * ends, so a new rotation cannot start partway through the current one.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.jalsania.obnotix.imagedetail.ImageDetailAndDeleteActivity;

/** 旋转图片的动画监听器 */
public final class ImageDetailAndDeleteAnimationListener implements AnimationListener {
	private ImageDetailAndDeleteActivity activity;

	public ImageDetailAndDeleteAnimationListener(ImageDetailAndDeleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The buttons come back when the animation ends, no matter how many times it repeated.
		ImageDetailAndDeleteActivity.getTurnLeftButton(activity).setEnabled(true);
		ImageDetailAndDeleteActivity.getTurnRightButton(activity).setEnabled(true);
	}

	/**
	 * A repeat changes nothing, so the buttons stay disabled for the whole run.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		ImageDetailAndDeleteActivity.getTurnLeftButton(activity).setEnabled(false);
		ImageDetailAndDeleteActivity.getTurnRightButton(activity).setEnabled(false);
	}
}
