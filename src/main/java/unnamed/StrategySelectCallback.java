/*
 * Animator listener that starts the same animator again each time it ends, so the animation
 * repeats until the listener is removed. The button argument is not used.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalsania.obnotix.answer.strategy.AnswerStrategyButton;

public final class StrategySelectCallback extends AnimatorListenerAdapter {
    public StrategySelectCallback(AnswerStrategyButton answerStrategyButton) {
    }

    @Override
    public void onAnimationEnd(Animator dropAnimation) {
        super.onAnimationEnd(dropAnimation);
        dropAnimation.start();
    }
}
