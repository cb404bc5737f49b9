/*
 * Handles the image-upload reply. An UploadImageBean is kept as the manager's uploadImage, and its
 * picUrl goes to the caller, or onFailure is called if the bean has no value. A reply of any other
 * type triggers no callback, and a failed request calls onFailure.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadImageBean;

/**
 * 上传图片回调
 *
 */
public final class UploadImageCallback extends XNetCallback {
    private final Callback callback;
    private OcrManager manager;

    public UploadImageCallback(OcrManager manager, Callback holder) {
        this.manager = manager;
        this.callback = holder;
    }

    @Override
    public final void onSuccess(XNetTag tag, String url,
                                NetResponse response) {
        super.onSuccess(tag, url, response);
        if (response instanceof UploadImageBean) {
            manager.uploadImage = (UploadImageBean) response;
            if (manager.uploadImage.value != null) {
                callback.onSuccess(manager.uploadImage.value.picUrl);
            } else {
                callback.onFailure();
            }
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable t) {
        callback.onFailure();
    }
}
