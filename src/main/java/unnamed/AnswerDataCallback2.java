/*
 * Callback for when an answer list is cleared or a batch of items arrives.
 */
package unnamed;

import java.util.List;

public interface AnswerDataCallback2 {
  void onCleared();

  void onAnswersLoaded(List<AnswerItem> paramList);
}
