/*
 * Handles the start-recognition reply. A StartOcrBean is kept as the manager's startOcr, and its
 * photographRecordId goes to the caller. If the bean has no value, or the reply is another type,
 * neither callback fires, so the caller hears nothing. A failed request calls onFailure.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.StartOcrBean;

/**
 * 开始OCR
 *
 */
public final class StartOcrCallback extends XNetCallback {
    private final Callback callback;
    private OcrManager manager;

    public StartOcrCallback(OcrManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(XNetTag tag, String url,
                                NetResponse response) {
        super.onSuccess(tag, url, response);
        if (response instanceof StartOcrBean) {
            manager.startOcr = (StartOcrBean) response;
            if (manager.startOcr.value != null) {
                callback.onSuccess(manager.startOcr.value.photographRecordId);
            }
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable t) {
        super.onFailure(tag, t);
        callback.onFailure();
    }
}
