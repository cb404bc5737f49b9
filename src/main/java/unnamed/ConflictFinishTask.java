/*
 * Runnable that finishes the activity hosting the observer's fragment; FastLoginConflictObserver
 * posts it with a delay.
 */
package unnamed;

final class ConflictFinishTask implements Runnable {
    private FastLoginConflictObserver observer;

    ConflictFinishTask(FastLoginConflictObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        this.observer.fragment.getActivity().finish();
    }
}
