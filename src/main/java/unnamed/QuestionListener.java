/*
 * Lifecycle of one question load, plus a signal that the question is gone.
 */
package unnamed;

public interface QuestionListener {
  void onLoadSuccess();

  void onLoadStarted();

  void onLoadError();

  void onLoadFinished();

  void onOffline();
}
