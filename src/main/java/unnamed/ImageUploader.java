/*
 * Task for the image step of a chat send. If the chat has no image URL yet, it records analytics
 * event 1304 and uploads the local bitmap, and ImageUploadCallback3 continues from there. If a URL
 * is already set, it advances the owner's queue at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.Chat;

/** 图像文件发送 */
public final class ImageUploader implements Task {

    /** 待上传图像对应的chat */
    public Chat chat;

    /** owner */
    final ChatSendManager2 owner;
    Context context;

    /**
     * 创建一个图像文件发送实例
     *
     * @param owner owner
     * @param context context
     */
    public ImageUploader(ChatSendManager2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        // A null URL and an empty URL both count as not yet uploaded.
        if (TextUtils.isEmpty(chat.getImageUrl())) {
            Analytics.onEvent(context, "1304", "");
            ObnotixApi.uploadImage(new TipsXNetTag("UPLOAD_IMG", context), chat.getLocalBitmap(), new ImageUploadCallback3(this));
        } else {
            owner.callback.runNext();
        }
    }
}
