/*
 * Receives the reply to an answer-adoption request. Success resets the manager's selection to the
 * first result and passes the response on. On failure, the throwable is expected to be a
 * ResultException: code -511 is passed on as success with a null response, and any other code
 * reports failure.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 重新选择
 * 
 */
final class OcrResultCallback extends XNetCallback {
    private final Callback callback;
    private OcrManager manager;

    OcrResultCallback(OcrManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(XNetTag tag, String url,
                                NetResponse response) {
        super.onSuccess(tag, url, response);
        manager.setSelectedIndex(0);
        callback.onSuccess(response);
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable t) {
        super.onFailure(tag, t);
        // 未查询到结果
        if (((ResultException) t).getCode() == -511) {
            callback.onSuccess(null);
        }
        else {
            callback.onFailure();
        }
    }
}
