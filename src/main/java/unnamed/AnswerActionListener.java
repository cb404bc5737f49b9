/*
 * Callbacks for starting, failing, finishing or cancelling an action on an answer.
 */
package unnamed;

public interface AnswerActionListener {
    void onStart(Object answer);

    void onFail(Object answer, String message);

    void onFinish(Object answer);

    void onCancel(Object answer);
}
