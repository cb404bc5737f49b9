/*
 * Runs on the handler's thread after a cache update fails. It prints the stack trace, then picks
 * one of two paths: a retryable failure only flags the owning listener, while a final failure
 * hides the loading dialog and shows the activity's network-error layout.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.webview.CordovaWebViewActivity;

/**
 * 更新缓存失败的主线程处理器.
 */
final class CordovaLoadErrorTask implements Runnable {

    private final Throwable error;
    private final boolean retryable;
    private final LoadingDialog callback;
    private CordovaLoadListener owner;

    /**
     * 构造器
     * 
     * @param error
     *            缓存更新失败的原因.
     * @param retryable
     *            是否可重试.
     * @param callback
     *            界面更新回调.
     */
    CordovaLoadErrorTask(CordovaLoadListener owner, Throwable error, boolean retryable,
            LoadingDialog callback) {
        super();

        this.owner = owner;
        this.error = error;
        this.retryable = retryable;
        this.callback = callback;
    }

    @Override
    public void run() {

        error.printStackTrace(System.err);

        // A retryable failure leaves the dialog up; CordovaLoadSuccessTask reads hasError and
        // shows the error layout if it is set.
        if (retryable) {
            owner.hasError = true;
        } else {
            callback.dismiss();
            CordovaWebViewActivity.getNetErrorLayout(owner.activity).setVisibility(
                    View.VISIBLE);
        }
    }
}
