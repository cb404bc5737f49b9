/*
 * Told when a page of answers has been stored, or why it failed.
 */
package unnamed;

public interface QuestionCallback {
  public void onLoaded();

  public void onLoadFailed(Throwable throwable);
}
