/*
 * Dispatches clicks from the views that SearchAskPopup registers, by view id. If a click hides a
 * showing composition guide, it does nothing else. Otherwise background and close clicks play the
 * exit animation, while search and ask clicks log an analytics event, start their activity and
 * dismiss the window one second later.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.jalsania.obnotix.question.SelectQuestionTypeActivity;
import com.jalsania.obnotix.search.SearchActivity;
import com.ccxz.dadsa.R;

final class SearchAskClickListener implements View.OnClickListener {
    private SearchAskPopup popup;

    SearchAskClickListener(SearchAskPopup searchAskPopup) {
        this.popup = searchAskPopup;
    }

    @Override
    public final void onClick(View paramView) {
        if (!this.popup.hideCompositionGuide()) {
            switch (paramView.getId()) {
                default:
                    return;
                case R.id.view_search_ask_content_popup_background:
                case R.id.view_search_ask_content_background:
                case R.id.button_search_ask_close:
                    popup.dismissWithDelay();
                    return;
                case R.id.imageButton_search:
                case R.id.textView_search:
                    Analytics.onEvent(popup.activity.getApplicationContext(), "4403", "");
                    popup.activity.startActivity(new Intent(popup.activity, SearchActivity.class));
                    DurationTracker.start(5);
                    // Dismisses the window directly after one second, without the exit animation,
                    // while the new activity comes up.
                    new Handler().postDelayed(new PopupDismissRunnable2(popup), 1000L);
                    return;
                case R.id.imageButton_ask:
                case R.id.textView_ask:
            }
            // Reached only by the two ask ids, which fall out of the switch; every other id has
            // already returned.
            Analytics.onEvent(popup.activity.getApplicationContext(), "4402", "");
            popup.activity.startActivity(new Intent(popup.activity, SelectQuestionTypeActivity.class));
            new Handler().postDelayed(new PopupDismissRunnable2(popup), 1000L);
        }
    }
}
