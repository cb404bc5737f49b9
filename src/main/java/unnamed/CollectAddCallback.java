/*
 * Handles success of a collect toggle sent for a result of type 1. It flips the popup's collect
 * button, mirrors the new state into the result data, shows a toast for that state, and finally
 * clears the popup's collecting flag.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.EosResultBean.OcrResult;
import com.ccxz.dadsa.R;

final class CollectAddCallback extends XNetCallback{
	private final OcrResult result;
	private SearchResultPopup popup;
	
	CollectAddCallback(SearchResultPopup popup, OcrResult result) {
		this.popup = popup;
		this.result = result;
	}
	
	@Override
	public final void onSuccess(final XNetTag tag, final String requestString, 
			final NetResponse response) {
		// The new state is the inverse of the button's current selection; for example, a selected
		// (collected) button gives false and shows the remove-success text.
		final boolean ischecked = popup.collectButton.isSelected() ? false : true;
		popup.setCollected(ischecked);
		result.getData().setCollected(ischecked);
		FileCache.showToast(ischecked ? popup.context.getResources().getString(R.string.psearch_result_detail_collect_success) 
				: popup.context.getResources().getString(R.string.psearch_result_detail_remove_collected_success), 0);
		super.onSuccess(tag, requestString, response);
		// Cleared last; while it is set, ResultObserver2 may click the collect button again.
		popup.collecting = false;
	}
}
