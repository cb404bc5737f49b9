/*
 * Handles the image step of a chat send. A chat that already has an image URL goes straight on to
 * the next queued task; otherwise its local bitmap is uploaded and ImageUploadCallback2 continues
 * the queue.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.Chat;

public final class ImageUploadTask2 implements Task {
    final ChatSendManager owner;

    Context context;
    public Chat chat;
    VipAnswerCallback callback;
    public ImageUploadTask2(ChatSendManager chatSendManager, Context context, VipAnswerCallback vipAnswerCallback) {
        this.owner = chatSendManager;
        this.context = context;
        this.callback = vipAnswerCallback;
    }

    @Override
    public void run() {
        if(!TextUtils.isEmpty(this.chat.getImageUrl()))
            this.owner.sendQueue.runNext();
        else
            ObnotixApi.uploadImage(new TipsXNetTag("UPLOAD_IMG", this.context),this.chat.getLocalBitmap(), new ImageUploadCallback2(this));
    }
}
