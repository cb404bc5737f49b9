/*
 * Callbacks around deleting an answer: one before the request, one after it succeeds.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;

public interface AnswerActionListener2 {
  void onAnswerDeleting();

  void onAnswerDeleted(Answer paramAnswer);
}
