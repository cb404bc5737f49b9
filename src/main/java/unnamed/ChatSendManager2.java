/*
 * Holds the parts of one chat send: an image uploader, an audio uploader and an answer sender, all
 * built with the given context. It also holds the TaskQueue that the uploaders advance with
 * runNext once their step is done or not needed.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.Chat;

/** 回答或回复发送管理类 */
public final class ChatSendManager2 {

    /** 全局context */
    private Context context;

    /** 图像文件发送 */
    public ImageUploader imageSender;

    /** 音频文件发送 */
    public AudioUploader audioSender;

    /** 回答发送 */
    public AnswerSender answerSender;

    /** 队列回调 */
    public TaskQueue callback;

    /** 待发送的chat */
    public Chat chat;

    /**
     * 创建发送管理类
     *
     * @param context context
     * @param listener listener
     */
    public ChatSendManager2(Context context, CommentChatPresenter listener) {
        this.context = context;
        // The queue is created before the uploaders, which reach it through owner.callback.
        callback = new TaskQueue();
        audioSender = new AudioUploader(this, this.context);
        imageSender = new ImageUploader(this, this.context);
        answerSender = new AnswerSender(this, this.context, listener);
    }
}
