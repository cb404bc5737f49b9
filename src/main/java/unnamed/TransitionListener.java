/*
 * Animator listener that, when the transition ends, reveals the preview's image view and then runs
 * ResultActions.onFinish, which starts the progress bar and the upload.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class TransitionListener extends AnimatorListenerAdapter {
	private ImagePreview owner;
    private final ResultActions listener;

    TransitionListener(ImagePreview owner, ResultActions listener) {
		this.owner = owner;
        this.listener = listener;
    }

	@Override
	public final void onAnimationEnd(Animator eventSource) {
		super.onAnimationEnd(eventSource);
		owner.showImageView();
        listener.onFinish();
	}
}
