package unnamed;

import com.jalsania.obnotix.answer.strategy.AnswerStrategyButton;

/**
 * Restarts the drop animation each time it reports an update; the button argument is not kept.
 */
public final class StrategySelectCallback extends DropAnimationListenerAdapter {
    public StrategySelectCallback(AnswerStrategyButton answerStrategyButton) {
    }

    @Override
    public void onUpdate(EventSource dropAnimation) {
        super.onUpdate(dropAnimation);
        dropAnimation.onStart();
    }
}
