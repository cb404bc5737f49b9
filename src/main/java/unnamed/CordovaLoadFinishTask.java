/*
 * Task posted by CordovaLoadListener.onFinish that shows the loading dialog; the listener argument
 * is not kept.
 */
package unnamed;

final class CordovaLoadFinishTask implements Runnable {

    private final LoadingDialog callback;

    CordovaLoadFinishTask(CordovaLoadListener listener, LoadingDialog callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.show();
    }

}
