/*
 * Receives send results for VIPAnswerActivity. On success it closes the loading indicator and
 * appends the chat to the answer view. On failure it closes the indicator and refills the input
 * with the chat's text, bitmap and audio.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.network.entity.Chat;

public class VipAnswerCallback {
    final VIPAnswerActivity activity;
    public VipAnswerCallback(VIPAnswerActivity activity) {
        this.activity = activity;
    }

    public void sendMessage(Chat chat) {
        VIPAnswerActivity.getLoadingHelper(activity).dismiss();
        VIPAnswerActivity.getTeacherAnswerView(activity).addChat(chat);
    }

    /**
     * 发送信息失败，需要显示到输入框
     */
    public void showMessage(Chat chat) {
        VIPAnswerActivity.getLoadingHelper(activity).dismiss();
        VIPAnswerActivity.getInputView(activity).setContent(chat.getContent());
        // Restores the bitmap both on the activity and in the input view, and sets the
        // camera-bitmap flag that VipPhotoCallback.isReady reads.
        if (chat.getLocalBitmap() != null) {
            VIPAnswerActivity.setResultBitmap(activity, chat.getLocalBitmap());
            VIPAnswerActivity.setHasCameraBitmap(activity, true);
            VIPAnswerActivity.getInputView(activity).setCameraBitmap(chat.getLocalBitmap());
        }
        if (chat.getLocalAudioUrl() != null) {
            VIPAnswerActivity.getInputView(activity).setAudioPath(chat.getLocalAudioUrl());
        }
        // The record dot shows for either audio source. After a successful audio upload the local
        // path is null, but the remote URL still shows the dot.
        if (chat.getLocalAudioUrl() != null || chat.getAudioUrl() != null) {
            VIPAnswerActivity.getInputView(activity).showRecordRedPoint();
        }
    }
}
