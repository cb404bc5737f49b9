/*
 * Handles a recognition-state query. A POcrStateBean reply is stored in the manager, and its state
 * goes to the caller, or onFailure is called if the bean has no value. A reply of any other type
 * triggers no callback, while a failed request calls onFailure after the base handler runs.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.POcrStateBean;

public final class OcrStateCallback extends XNetCallback {
    private final Callback callback;
    private OcrManager manager;

    // 查询OCR状态
    public OcrStateCallback(OcrManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(XNetTag tag, String url,
                                NetResponse response) {
        super.onSuccess(tag, url, response);
        if (response instanceof POcrStateBean) {
            manager.ocrState = (POcrStateBean) response;
            if (manager.ocrState.value != null) {
                callback.onSuccess(manager.ocrState.value.state);
            } else {
                callback.onFailure();
            }
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable t) {
        super.onFailure(tag, t);
        callback.onFailure();
    }
}
