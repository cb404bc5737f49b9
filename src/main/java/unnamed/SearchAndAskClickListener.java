/*
 * On click, switches off the search-and-ask animation preference and calls reserve on the button
 * if its search is active. It then opens a SearchAskPopup anchored on the ask button and logs an
 * analytics event. The button's context is cast to Activity to build the popup.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.jalsania.obnotix.tab.SearchAndAskButton;

public final class SearchAndAskClickListener implements View.OnClickListener
{
    private SearchAndAskButton searchAndAskButton;

    public SearchAndAskClickListener(SearchAndAskButton button)
    {
        this.searchAndAskButton = button;
    }

    @Override
    public final void onClick(View view)
    {
        PreferenceStore.getInstance().putBoolean("KEY_SEARCH_AND_ASK_ANIMATE", false);

        if (searchAndAskButton.isSearchActive())
        {
            searchAndAskButton.reserve();
        }

        (new SearchAskPopup((Activity) searchAndAskButton.getContext())).show(SearchAndAskButton.getAskButton(searchAndAskButton));
        Analytics.onEvent(searchAndAskButton.getContext().getApplicationContext(), "4401", "");
    }
}
