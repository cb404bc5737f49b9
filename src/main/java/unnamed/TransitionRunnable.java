/*
 * Moves the placeholder into the preview's scroll area before the search begins. On API 11 and
 * above it animates rotation, scale and position together for one second and lets
 * TransitionListener finish. Below that it shows the image view and calls onFinish directly, so
 * both paths end the same way.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.View;

public final class TransitionRunnable implements Runnable {
	private ImagePreview owner;
	private final ResultActions listener;

	public TransitionRunnable(ImagePreview owner, ResultActions listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (SdkCompat.isAtLeastApi11) {
			playTransitionAnimation(owner, listener);
		} else {
			owner.showImageView();
            listener.onFinish();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void playTransitionAnimation(
            final ImagePreview owner, final ResultActions listener) {
		final TransitionListener transitionListener = new TransitionListener(owner, listener);

		if (Build.VERSION.SDK_INT >= 11) {
			// 图片预览状态时的尺寸
			int lW = owner.scrollView.getWidth();
			int lH = owner.scrollView.getHeight();
			// 图片转场动画前的尺寸
			int pW = owner.placeholderView.getWidth();
			int pH = owner.placeholderView.getHeight();
			// 图片预览状态时图片居中的位置
			int dX = (owner.scrollView.getLeft() + owner.scrollView.getRight()) / 2;
			int dY = (owner.scrollView.getBottom() + owner.scrollView.getTop()) / 2;
			// 图片转场动画前的中心位置
			int lX = (owner.placeholderView.getLeft() + owner.placeholderView.getRight()) / 2;
			int lY = (owner.placeholderView.getBottom() + owner.placeholderView.getTop()) / 2;

			float rotation = owner.placeholderView.getRotation();
			// Normalizes to the range -180 to 180 so the view turns the short way: 270 becomes -90
			// and rotates 90 degrees back to 0 rather than 270.
			if (rotation > 180) {
				rotation = rotation - 360f;
			}
			ObjectAnimator r = ObjectAnimator
                    .ofFloat(owner.placeholderView, "rotation", rotation, 0.0f);

			// Scale factors are target size over start size; for example, a 1000 px wide scroll
			// view over a 250 px placeholder scales X from 1 to 4.
			ObjectAnimator sX = ObjectAnimator
                    .ofFloat(owner.placeholderView, "scaleX", 1f, (float) lW / pW);
			ObjectAnimator sY = ObjectAnimator
                    .ofFloat(owner.placeholderView, "scaleY", 1f, (float) lH / pH);

			Log.d("ocr", "lH: " + lH);
			Log.d("ocr", "lW: " + lW);
			Log.d("ocr", "pH: " + pH);
			Log.d("ocr", "pW: " + pW);
			Log.d("ocr", "((float) lH) / pH: " + ((float) lH) / pH);
			Log.d("ocr", "((float) lW) / pW: " + ((float) lW) / pW);

			// Translation is the difference between the centers; for example, centers at x 540 and
			// 300 give a shift of 240 px.
			ObjectAnimator tX = ObjectAnimator
                    .ofFloat(owner.placeholderView, "translationX", 0f, dX - lX);
			ObjectAnimator tY = ObjectAnimator
                    .ofFloat(owner.placeholderView, "translationY", 0f, dY - lY);

			AnimatorSet trans = new AnimatorSet();
			trans.addListener(transitionListener);
			// All five animators start together and share the 1000 ms duration set below.
			trans.play(r).with(sX).with(sY).with(tX).with(tY);

			trans.setDuration(1000);
			trans.start();
		}
	}
}
