/*
 * Image step in the AnswerComponents action chain for an answer.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.Answer;

public final class ImageUploadTask implements Task {

    final AnswerComponents owner;
    public Answer answer;
    Context context;

    public ImageUploadTask(AnswerComponents answerComponents, Context context) {
        this.owner = answerComponents;
        this.context = context;
    }

    @Override
    public final void run() {
        // An answer that already has an imgUrl, meaning neither null nor empty, skips the upload
        // and goes straight to the next action. Otherwise event 1304 is logged and localBitmap is
        // uploaded, and ImageUploadCallback continues the chain.
        if (!TextUtils.isEmpty(answer.imgUrl)) {
            owner.actions.runNext();
            return;
        }
        Analytics.onEvent(context, "1304", "");
        ObnotixApi.uploadImage(new TipsXNetTag("UPLOAD_IMG", context), answer.localBitmap, new ImageUploadCallback(this));
    }

}
