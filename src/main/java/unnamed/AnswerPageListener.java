/*
 * Two-step listener; DailyTaskCallback calls onPrevious at request start and onNext on completion.
 */
package unnamed;

public interface AnswerPageListener {
    void onPrevious();

    void onNext();
}
