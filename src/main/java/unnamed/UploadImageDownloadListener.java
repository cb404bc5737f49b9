/*
 * Second-stage callback for the image upload. When the updateHeadIcon request succeeds, it gives
 * the outer listener the first request's tag, response text and UploadImageBean instead of its own
 * reply. Failures and finish reach the outer listener with the tag they receive, after the base
 * callback.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadImageBean;

final class UploadImageDownloadListener extends XNetCallback {
    private final XNetTag tag;
    private final XNetListener listener;
    private final UploadImageBean bean;
    private final String response;

    UploadImageDownloadListener(UploadImageListener uploadImageListener, XNetListener listener, XNetTag tag, String response, UploadImageBean bean) {
        this.listener = listener;
        this.tag = tag;
        this.response = response;
        this.bean = bean;
    }


    @Override
    public final void onSuccess(XNetTag tag2, String text2, NetResponse result2) {
        super.onSuccess(tag2, text2, result2);
        this.listener.onSuccess(tag, response, bean);
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        super.onFailure(tag, throwable);
        this.listener.onFailure(tag, throwable);
    }

    @Override
    public final void onFinish(XNetTag tag) {
        super.onFinish(tag);
        this.listener.onFinish(tag);
    }
}
