/*
 * Network callback for the question screen. A success is routed by tag id to the activity's
 * handler for adding a question, auto search, image upload or the wendou list. A failure
 * re-enables actions and dismisses the loading dialog.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.question.QuestionActivity;

public final class QuestionNetCallback extends XNetCallback {
    private QuestionActivity activity;

    public QuestionNetCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        QuestionActivity.enableActions(this.activity, true);
        QuestionActivity.getLoadingDialog(this.activity).dismiss();
    }

    @Override
    public final void onSuccess(XNetTag tag, String text, NetResponse response) {
        // Ids outside 1 to 4 are ignored, and a success does not itself dismiss the loading
        // dialog.
        switch (tag.getId()) {
            case 1:
                QuestionActivity.onAddQuestionResult(this.activity, response);
                break;
            case 2:
                QuestionActivity.onAutoSearchResult(this.activity, response);
                break;
            case 3:
                QuestionActivity.onUploadImageResult(this.activity, response);
                break;
            case 4:
                QuestionActivity.onWendouListLoaded(this.activity, response);
                break;
        }
    }
}
