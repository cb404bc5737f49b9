/*
 * Click listener that hides the soft keyboard for the SearchActivity's search field by passing
 * false to AppUtils.setSoftInputVisible.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.search.SearchActivity;

public final class SearchBarClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public SearchBarClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AppUtils.setSoftInputVisible(SearchActivity.getSearchEditText(this.activity), false);
    }
}
