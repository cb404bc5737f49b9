/*
 * Click handler that deletes every row of the E_Search_History table and hides the history layout;
 * the activity passed to the constructor is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.search.SearchActivity;

public final class ClearHistoryClickListener implements View.OnClickListener {
    private final LinearLayout layout;

    public ClearHistoryClickListener(SearchActivity activity, LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(final View view) {
        LocalCacheManager2.getInstance().getDatabase().delete("E_Search_History", null, null);
        this.layout.setVisibility(View.GONE);
    }
}
