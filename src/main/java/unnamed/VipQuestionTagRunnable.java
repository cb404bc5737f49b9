/*
 * When run, cancels the requests filed under the tag given at construction, through
 * ObnotixApi.cancelRequests2.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.question.VIPQuestionActivity;

public final class VipQuestionTagRunnable implements Runnable {
    private VIPQuestionActivity activity;
    private final XNetTag tag;

    public VipQuestionTagRunnable(VIPQuestionActivity vIPQuestionActivity, XNetTag xNetTag) {
        this.activity = vIPQuestionActivity;
        this.tag = xNetTag;
    }

    @Override
    public final void run() {
        ObnotixApi.cancelRequests2(this.tag);
    }
}
