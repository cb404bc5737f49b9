/*
 * Notified when an answer object is attached or detached.
 */
package unnamed;

public interface AnswerListener {
    void onAttach(Object answer);

    void onDetach(Object answer);
}
