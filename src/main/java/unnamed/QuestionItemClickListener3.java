/*
 * Routes taps on reward items by the tapped view's enabled state: an enabled item is chosen by its
 * position, while a disabled one brings up the share-reward dialog instead.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.question.QuestionActivity;

public final class QuestionItemClickListener3 implements AdapterView.OnItemClickListener {
    private QuestionActivity activity;

    public QuestionItemClickListener3(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (view.isEnabled()) {
            QuestionActivity.onRewardItemClicked(this.activity, position);
        } else {
            QuestionActivity.showShareRewardDialog(this.activity);
        }
    }
}
