/*
 * Dialog buttons where only the left one acts: it logs an analytics event and opens
 * ShareViaAppActivity with SHARE_FROM 7, expecting a result under request code 1012. The right
 * button does nothing.
 */
package unnamed;

import android.content.Intent;

import com.jalsania.obnotix.question.QuestionActivity;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;

public final class QuestionShareLeftListener implements DialogButtonListener {
    private QuestionActivity activity;

    public QuestionShareLeftListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonLeft() {
        Analytics.onEvent(this.activity, "1409", "");
        Intent intent = new Intent(this.activity, ShareViaAppActivity.class);
        intent.putExtra("SHARE_FROM", 7);
        this.activity.startActivityForResult(intent, 1012);
    }

    @Override
    public final void onButtonRight() {
    }
}
