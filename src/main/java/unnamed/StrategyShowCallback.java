/*
 * When the button's show animation ends, clears every listener from the button's animator set,
 * this one included, and then starts the pulse.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalsania.obnotix.answer.strategy.AnswerStrategyButton;

public final class StrategyShowCallback extends AnimatorListenerAdapter {
    private AnswerStrategyButton button;

    public StrategyShowCallback(AnswerStrategyButton answerStrategyButton) {
        button = answerStrategyButton;
    }

    @Override
    public void onAnimationEnd(Animator dropAnimation) {
        super.onAnimationEnd(dropAnimation);
        // Clearing the listeners first keeps this callback from firing again when that set ends
        // later.
        AnswerStrategyButton.getAnimatorSet(button).removeAllListeners();
        AnswerStrategyButton.startPulse(button);
    }
}
