/*
 * Disables both rotate buttons while a rotation animation runs and turns them back on when it
 * ends, so the user cannot start a second rotation mid-animation.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.jalsania.obnotix.imagedetail.ImageDetailActivity;

/**
 * 旋转图片的动画监听<br/>
 * 负责在动画时禁用旋转按钮
 */
public final class ImageDetailAnimationListener implements AnimationListener {
	private ImageDetailActivity activity;

	public ImageDetailAnimationListener(ImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The buttons come back when the animation ends, however many times it repeated.
		ImageDetailActivity.getTurnLeftButton(activity).setEnabled(true);
		ImageDetailActivity.getTurnRightButton(activity).setEnabled(true);
	}

	/**
	 * A repeat changes nothing, so the buttons stay disabled until the end.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		ImageDetailActivity.getTurnLeftButton(activity).setEnabled(false);
		ImageDetailActivity.getTurnRightButton(activity).setEnabled(false);
	}
}
