package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.Answer;

import java.io.FileNotFoundException;

/**
 * Uploads the answer's local audio. If a voice URL already exists it skips the upload and just
 * signals a change.
 */
public final class VoiceUploadTask implements Task {

    final AnswerComponents owner;
    public Answer answer;
    Context context;

    public VoiceUploadTask(AnswerComponents answerComponents, Context context) {
        this.owner = answerComponents;
        this.context = context;
    }

    @Override
    public final void run() {
        // A non-empty URL means the upload is already done, so retries don't upload twice.
        if (!TextUtils.isEmpty(answer.voice.voiceUrl)) {
            owner.actions.runNext();
            return;
        }
        try {
            AppUtils.uploadAudio(new TipsXNetTag("UPLOAD_ADDIO", context), new TipsXNetTag("UPLOAD_ADDIO", context),
                    new VoiceUploadCallback(this), answer.localAudioUrl, answer.voice.voiceSeconds);
        } catch (FileNotFoundException e) {
            // A missing file ends the send as a failed upload does.
            e.printStackTrace();
            FileCache.notifyDataRemoved(answer);
            new TaskNotificationHelper(context).showErrorNotification();
        }
    }

}
