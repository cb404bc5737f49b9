/*
 * On click, opens the search result screen for the activity with the activity's recommendResult as
 * it is at click time, not when the listener was built.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.question.autosearch.AutoSearchActivity;

public final class AutoSearchButtonListener implements View.OnClickListener {
    private AutoSearchActivity activity;

    public AutoSearchButtonListener(AutoSearchActivity autoSearchActivity) {
        this.activity = autoSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        AutoSearchActivity.openSearchResultFrom(this.activity, this.activity.recommendResult);
    }
}
