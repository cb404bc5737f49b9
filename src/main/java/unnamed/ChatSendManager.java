/*
 * Holds one audio-upload, one image-upload and one answer-send task, all sharing the given context
 * and VipAnswerCallback. It also holds the TaskQueue that the upload tasks and their callbacks
 * advance with runNext. Each task's chat field is left for the caller to set.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.Chat;

public final class ChatSendManager {
    public AudioUploadTask audioUploader;
    public ImageUploadTask2 imageUploader;
    public AnswerSendTask answerSender;
    public TaskQueue sendQueue;

    private Context context;

    public Chat chat;

    public ChatSendManager(Context context, VipAnswerCallback callback) {
        this.context = context;
        this.sendQueue = new TaskQueue();
        this.audioUploader = new AudioUploadTask(this, this.context, callback);
        this.imageUploader = new ImageUploadTask2(this, this.context, callback);
        this.answerSender = new AnswerSendTask(this, this.context, callback);
    }
}
