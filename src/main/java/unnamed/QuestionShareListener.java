/*
 * The left button logs an event and opens ShareViaAppActivity with SHARE_FROM 7 for a result under
 * request code 1011. The right button shows a long toast with the share-later tip.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.jalsania.obnotix.question.QuestionActivity;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;

public final class QuestionShareListener implements DialogButtonListener {
    private QuestionActivity activity;

    public QuestionShareListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonLeft() {
        Analytics.onEvent(this.activity, "1408", "");
        Intent intent = new Intent(this.activity, ShareViaAppActivity.class);
        intent.putExtra("SHARE_FROM", 7);
        // Request code 1011 differs from the 1012 used by QuestionShareLeftListener, so the two
        // results can be told apart.
        this.activity.startActivityForResult(intent, 1011);
    }

    @Override
    public final void onButtonRight() {
        Toast.makeText(this.activity, com.ccxz.dadsa.R.string.text_question_share_latter_tips, Toast.LENGTH_LONG).show();
    }
}
