/*
 * Callback type with a single method that receives an Answer.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;

public abstract interface AnswerCallback
{
    public abstract void onAnswer(Answer answer);
}
