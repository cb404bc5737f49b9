/*
 * Sets the adapter's animating flag back to false when run.
 */
package unnamed;

final class ReloadRunner implements Runnable {

    private HelpListAdapter adapter;

    ReloadRunner(HelpListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.animating = false;
    }

}
