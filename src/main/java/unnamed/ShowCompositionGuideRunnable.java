package unnamed;

import android.view.View;

final class ShowCompositionGuideRunnable implements Runnable {

    private final EventSource animator;
    private SearchAskPopup popup;

    ShowCompositionGuideRunnable(SearchAskPopup searchAskPopup, EventSource eventSource) {
        this.popup = searchAskPopup;
        this.animator = eventSource;
    }

    @Override
    public final void run() {
        popup.compositionGuide.setVisibility(View.VISIBLE);
        animator.onStart();
    }
}
