package unnamed;

import android.view.View;

final class CompositionGuideHideListener extends DropAnimationListenerAdapter {
    private SearchAskPopup popup;

    CompositionGuideHideListener(SearchAskPopup searchAskPopup) {
        this.popup = searchAskPopup;
    }

    @Override
    public final void onUpdate(EventSource paramEventSource) {
        super.onUpdate(paramEventSource);
        popup.compositionGuide.setVisibility(View.GONE);
    }
}
