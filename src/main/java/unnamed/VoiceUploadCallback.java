/*
 * Handles the reply to a voice upload. It stores the returned file URL on the answer's voice,
 * caches the local audio file under that URL, clears the local path and moves the chain on.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadFileBean;

import java.io.File;

final class VoiceUploadCallback extends XNetCallback {

    private VoiceUploadTask owner;

    VoiceUploadCallback(VoiceUploadTask task) {
        this.owner = task;
    }

    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response) {
        // Any other response type returns without moving the chain on or showing a notification.
        if (!(response instanceof UploadFileBean)) {
            return;
        }
        UploadFileBean uploadFileBean = (UploadFileBean) response;
        this.owner.answer.voice.voiceUrl = uploadFileBean.value.fileUrl;
        AppUtils.cacheAudioFile(this.owner.answer.voice.voiceUrl, new File(this.owner.answer.localAudioUrl));
        // Cleared only after caching, because the File passed to cacheAudioFile is built from this
        // path.
        this.owner.answer.localAudioUrl = null;
        this.owner.owner.actions.runNext();
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        // On failure the answer is removed from FileCache and an error notification is shown; no
        // next action runs.
        FileCache.notifyDataRemoved(this.owner.answer);
        new TaskNotificationHelper(this.owner.context).showErrorNotification();
    }

}
