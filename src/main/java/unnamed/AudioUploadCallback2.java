/*
 * Completes an audio upload for AudioUploader. On an UploadFileBean it records the returned file
 * URL on the chat, caches the local file under that URL and advances the owner's task queue.
 * Failure removes the chat and shows an error notification, and the queue is not advanced.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadFileBean;

import java.io.File;

/**
 * 音频文件上传回调
 */
final class AudioUploadCallback2 extends XNetCallback {

    private AudioUploader uploader;

    /**
     * 创建一个音频文件上传回调
     *
     * @param uploader uploader
     */
    AudioUploadCallback2(AudioUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onSuccess(XNetTag tag, String url, NetResponse response) {
        if (response instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) response;
            uploader.chat.setAudioUrl(bean.value.fileUrl);
            AppUtils.cacheAudioFile(uploader.chat.getAudioUrl(), new File(uploader.chat.getLocalAudioUrl()));
            // With the local path cleared, the audio URL no longer equals it, so a rerun of
            // AudioUploader skips the upload.
            uploader.chat.setLocalAudioUrl(null);
            uploader.owner.callback.runNext();
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable exception) {
        FileCache.notifyDataRemoved(uploader.chat);
        new TaskNotificationHelper(uploader.context).showErrorNotification();
    }
}
