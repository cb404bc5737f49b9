/*
 * Handles the share and submit panel callbacks for AnswerActivity. Showing the panel starts mode
 * 1, submitting sends the content as a question or as an answer, and dismissing drops the camera
 * image. Readiness depends on whether a camera image is held.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerShareCallback implements ShareCallback2 {

    private AnswerActivity activity;

    public AnswerShareCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShown() {
        AnswerActivity.startWithMode(activity, 1, false, false);
    }

    /**
     * Nested order: a submit must be allowed, no required content may be missing, and the
     * user must be logged in. Only then is the camera flag cleared.
     */
    @Override
    public final void onShare(String content, Bitmap bitmap, String localPath, int answerLength) {
        if (AnswerActivity.canSubmit(activity)) {
            if (!AnswerActivity.checkContentRequired(activity)) {
                if (AnswerActivity.checkLoggedIn(activity)) {
                    AnswerActivity.setHasCameraImage(activity, false);
                    // For the user's own question, the text is submitted as a question only when
                    // checkQuestionExLimit returns false. In every other case the content, bitmap,
                    // length and local path go to submitAnswer.
                    if (activity.isOwnQuestion()) {
                        if (!AnswerActivity.checkQuestionExLimit(activity)) {
                            AnswerActivity.submitQuestion(activity, content);
                        }
                    } else {
                        AnswerActivity.submitAnswer(activity, content, bitmap, answerLength, localPath);
                    }
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
        // Dismissal clears both the camera flag and the stored image.
        AnswerActivity.setHasCameraImage(activity, false);
        AnswerActivity.setCameraImage(activity, null);
    }

    @Override
    public final boolean isReady() {
        return AnswerActivity.hasCameraImage(activity);
    }

    @Override
    public final void onRetry() {
        // Retry only logs analytics event 1316; no submission is repeated here.
        Analytics.onEvent(activity, "1316", "");
    }

}
