/*
 * Runs a two-step head icon change for an outer listener and forwards its request and start
 * events. When the upload yields an UploadImageBean with a value, its picture URL goes to
 * ObnotixApi.updateHeadIcon, and UploadImageDownloadListener reports that call's result. A reply
 * of another type or without a value becomes a code -1 failure.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.UploadImageBean;
import com.ccxz.dadsa.R;

import org.apache.http.client.methods.HttpUriRequest;

public final class UploadImageListener extends XNetCallback {

    /**
     * Tag given to updateHeadIcon and reported to the outer listener on final success.
     */
    private final XNetTag tag;
    private final XNetListener listener;

    public UploadImageListener(final XNetListener listener, XNetTag tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public final void onRequest(XNetTag tag, HttpUriRequest request) {
        super.onRequest(tag, request);
        listener.onRequest(tag, request);
    }

    @Override
    public final void onStart(XNetTag tag) {
        super.onStart(tag);
        listener.onStart(tag);
    }

    @Override
    public final void onSuccess(XNetTag tag, String text, NetResponse result) {
        super.onSuccess(tag, text, result);
        if (result instanceof UploadImageBean) {
            final UploadImageBean bean = (UploadImageBean) result;
            // If the reply has no value, the outer listener is told of failure.
            if (bean.value != null) {
                String picUrl = bean.value.picUrl;
                UploadImageDownloadListener listener2 = new UploadImageDownloadListener(this, listener, this.tag, text, bean);
                ObnotixApi.updateHeadIcon(this.tag, picUrl, listener2);
                // Stops here so success is reported once, by the second stage.
                return;
            }
        }
        listener.onFailure(tag, new ResultException(-1, Core.getInstance().getString(R.string.text_server_feedback_error)));
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        super.onFailure(tag, throwable);
        listener.onFailure(tag, throwable);
    }

}
