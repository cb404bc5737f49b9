/*
 * On a back key-down, asks the detail view's callback, if one is set, to dismiss the popup. Other
 * keys and key-up events are not consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.jalsania.obnotix.psearch.SearchResultDetailView;

public final class ResultDetailKeyListener implements View.OnKeyListener {
	private SearchResultDetailView view;
	
	public ResultDetailKeyListener(SearchResultDetailView view) {
		this.view = view;
	}
	
	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		boolean result = false;
			
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (SearchResultDetailView.getCallBack(view) != null) {
					SearchResultDetailView.getCallBack(view).dismissPopup();
				}
				// Consumed even when no callback is set, so the back key does nothing else in that
				// case.
				result = true;
			}
		}
		
		return result;
	}

}
