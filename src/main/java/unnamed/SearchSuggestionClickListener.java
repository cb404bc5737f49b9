/*
 * Click handler for a history entry. It puts that entry's content into an emptied search box,
 * stores the cursor position after it as the selection index, then clicks the search button.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.search.SearchActivity;

public final class SearchSuggestionClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public SearchSuggestionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The tag is turned into text and parsed, so a missing or non-numeric tag throws
        // NumberFormatException.
        final int index = Integer.parseInt(view.getTag() + "");
        SearchHistory history = (SearchHistory) SearchActivity.getHistoryList(this.activity).get(index);
        SearchActivity.getSearchEditText(this.activity).setText("");
        SearchActivity.setSelectionIndex(this.activity, 0);
        SearchActivity.getSearchEditText(this.activity).getText().insert(
                SearchActivity.getSelectionIndex(this.activity),
                history.content
        );
        SearchActivity.setSelectionIndex(this.activity, SearchActivity.getSearchEditText(this.activity).getSelectionStart());
        SearchActivity.getSearchButton(this.activity).performClick();
    }
}
