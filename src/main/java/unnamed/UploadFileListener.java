/*
 * Runs a two-step voice upload for an outer listener and forwards its request and start events.
 * When the upload returns an UploadFileBean with a value, it calls ObnotixApi.addVoice with the
 * file URL and type and leaves the final success, failure and finish to
 * UploadFileDownloadListener. Any other upload reply becomes a code -1 failure.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.UploadFileBean;
import com.ccxz.dadsa.R;

import org.apache.http.client.methods.HttpUriRequest;

public final class UploadFileListener extends XNetCallback {

    /**
     * Tag used for the addVoice request and reported back to the outer listener; it can differ
     * from the tag passed into the callbacks.
     */
    private final XNetTag tag;
    private final XNetListener listener;
    private final int type;

    public UploadFileListener(final XNetListener listener, XNetTag tag, int type) {
        this.listener = listener;
        this.tag = tag;
        this.type = type;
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
        if (result instanceof UploadFileBean) {
            final UploadFileBean bean = (UploadFileBean) result;
            // If the reply has no value, the outer listener is told of failure.
            if (bean.value != null) {
                String voiceUrl = bean.value.fileUrl;
                UploadFileDownloadListener listener2 = new UploadFileDownloadListener(this, listener, this.tag, text, bean);
                ObnotixApi.addVoice(this.tag, listener2, voiceUrl, type);
                // Returns here so the outer listener hears nothing more until addVoice completes.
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
