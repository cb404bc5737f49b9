package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.Chat;

import java.io.FileNotFoundException;

/** 音频文件发送 */
public final class AudioUploader implements Task {

    /** 待上传音频对应的chat */
    public Chat chat;

    /** owner */
    final ChatSendManager2 owner;
    Context context;

    /**
     * 创建一个音频文件发送实例
     *
     * @param owner owner
     * @param context context
     */
    public AudioUploader(ChatSendManager2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        // The audio is uploaded when there is no remote URL yet, or when the "remote" URL still
        // equals the local path; otherwise the queue moves on at once.
        if (TextUtils.isEmpty(chat.getAudioUrl()) || chat.getAudioUrl().equals(chat.getLocalAudioUrl())) {
            try {
                AppUtils.uploadAudio(new TipsXNetTag("UPLOAD_ADDIO", context), new TipsXNetTag("UPLOAD_ADDIO", context), new AudioUploadCallback2(this),
                        chat.getLocalAudioUrl(), chat.getAudioLength());
            } catch (FileNotFoundException e) {
                // A missing local file ends the send as a failed upload does: the chat is marked
                // failed and an error notification shown.
                e.printStackTrace();
                FileCache.notifyDataRemoved(chat);
                new TaskNotificationHelper(context).showErrorNotification();
            }
        } else {
            owner.callback.runNext();
        }
    }
}
