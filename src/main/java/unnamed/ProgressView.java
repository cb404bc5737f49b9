package unnamed;

/**
 * Progress bar contract; ProgressController sets its maximum to 100.
 */
public interface ProgressView {
    void setMax(int max);

    void setProgress(int val);

    int getProgress();
}
