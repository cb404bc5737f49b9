/*
 * Handles the audio step of a chat send by uploading the chat's local recording when needed. It
 * advances the owner's sendQueue when it skips the upload or when the upload succeeds.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.Chat;

import java.io.FileNotFoundException;

public final class AudioUploadTask implements Task {
    final ChatSendManager owner;
    private Context context;

    public Chat chat;

    VipAnswerCallback callback;

    public AudioUploadTask(ChatSendManager chatSendManager,
                           Context context,
                           VipAnswerCallback vipAnswerCallback) {
        this.owner = chatSendManager;
        this.context = context;
        this.callback = vipAnswerCallback;
    }

    @Override
    public void run() {
        // For example, an audioUrl holding a server URL with a null localAudioUrl means the upload
        // already happened, so the queue moves on. An empty audioUrl, or one equal to the local
        // path, starts an upload instead.
        if (!TextUtils.isEmpty(this.chat.getAudioUrl()) && !this.chat.getAudioUrl().equals(this.chat.getLocalAudioUrl())) {
            owner.sendQueue.runNext();
        } else {
            try {
                AppUtils.uploadAudio(new TipsXNetTag("UPLOAD_ADDIO", context),
                        new TipsXNetTag("UPLOAD_ADDIO", context),
                        new AudioUploadCallback(this),
                        this.chat.getLocalAudioUrl(), this.chat.getAudioLength());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.showMessage(this.chat);
                }
            }
        }
    }
}
