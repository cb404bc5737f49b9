package unnamed;

/**
 * Notified by PhotoSearchManager after an upload succeeds and after the question screen opens.
 */
public interface SearchStateListener {
    void onUploadSuccess();

    void onNavigateToQuestion();
}
