/*
 * Watches the search box. Non-empty text gives the search button its content background and white
 * text, and empty text gives it the no-content background and gray text. After every change the
 * full text is copied into the activity's search content.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalsania.obnotix.search.SearchActivity;
import com.ccxz.dadsa.R;

public final class SearchTextWatcher implements TextWatcher {
    private SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Null text is treated the same as empty text.
        if (text != null && text.length() > 0) {
            SearchActivity.getSearchButton(activity).setBackgroundResource(R.drawable.selector_search_voice_content);
            SearchActivity.getSearchButton(activity).setTextColor(activity.getResources().getColor(R.color.search_button_white));
        } else {
            SearchActivity.getSearchButton(activity).setBackgroundResource(R.drawable.selector_search_voice_no_content);
            SearchActivity.getSearchButton(activity).setTextColor(activity.getResources().getColor(R.color.search_button_gray));
        }
    }

    /**
     * Nothing needs to be done before a change.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SearchActivity.setSearchContent(activity, editable.toString());
    }
}
