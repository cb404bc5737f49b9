/*
 * Completes an audio upload for the owning AudioUploadTask. On success it replaces the chat's
 * local audio path with the uploaded file URL and advances the send queue; on failure it returns
 * the chat to the input through showMessage.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadFileBean;

import java.io.File;

final class AudioUploadCallback extends XNetCallback {
    private AudioUploadTask audioUploader;

    AudioUploadCallback(AudioUploadTask audioUploadTask) {
        this.audioUploader = audioUploadTask;
    }

    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response) {
        UploadFileBean bean;
        // Any other response type is ignored, and the queue is not advanced.
        if (response instanceof UploadFileBean) {
            bean = (UploadFileBean) response;
            this.audioUploader.chat.setAudioUrl(bean.value.fileUrl);
            // The local path is read here for caching before the next line clears it.
            AppUtils.cacheAudioFile(this.audioUploader.chat.getAudioUrl(),
                    new File(this.audioUploader.chat.getLocalAudioUrl()));
            this.audioUploader.chat.setLocalAudioUrl(null);
            this.audioUploader.owner.sendQueue.runNext();
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable cause) {
        if(this.audioUploader.callback != null)
            this.audioUploader.callback.showMessage(this.audioUploader.chat);
    }
}
