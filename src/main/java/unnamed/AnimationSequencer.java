/*
 * Plays a list of animation resources on one view, one after another. playAnimations loads and
 * starts the first one, and each end callback loads and starts the next, using the shared index
 * and target view as state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class AnimationSequencer implements Animation.AnimationListener {
	private Context context;
	private int[] animationIds;
	private Animation currentAnimation;
	private View targetView;
	private int index;

	public AnimationSequencer(Context context, int[] animationIds) {
		this.context = context;
		this.animationIds = animationIds;
	}

	public final void playAnimations(View targetView) {
		this.targetView = targetView;
		if ((this.animationIds == null) || (this.animationIds.length == 0)) {
			return;
		}

		// Each call starts again from the first id. For ids {a, b, c} the view runs a, then b,
		// then c, and stops once the third end callback moves index to 3.
		this.index = 0;
		this.currentAnimation = AnimationUtils.loadAnimation(this.context, this.animationIds[0]);
		this.currentAnimation.setAnimationListener(this);
		this.targetView.startAnimation(this.currentAnimation);
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		++index;
		if (index < this.animationIds.length) {
			this.currentAnimation = AnimationUtils.loadAnimation(this.context, this.animationIds[index]);
			this.currentAnimation.setAnimationListener(this);
			this.targetView.startAnimation(this.currentAnimation);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
