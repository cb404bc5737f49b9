/*
 * Handles success of a collect toggle sent for a result whose type is not 1, with the same steps
 * as CollectAddCallback. It inverts the button state, stores it in the result data, shows the
 * matching toast and clears the collecting flag.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.EosResultBean.OcrResult;
import com.ccxz.dadsa.R;

final class CollectRemoveCallback extends XNetCallback {
	private final OcrResult result;
	private SearchResultPopup popup;
	
	CollectRemoveCallback(SearchResultPopup popup, OcrResult result) {
		this.popup = popup;
		this.result = result;
	}
	
	@Override
	public final void onSuccess(final XNetTag mTag, final String mTipString, 
			final NetResponse mResponse) {
		// Inverting the current selection serves both adding and removing; unselected becomes true
		// and shows the collect-success text.
		final boolean ischecked = popup.collectButton.isSelected() ? false : true;
		
		popup.setCollected(ischecked);
		result.getData().setCollected(ischecked);
		FileCache.showToast(ischecked ? popup.context.getResources().getString(R.string.psearch_result_detail_collect_success) :
			popup.context.getResources().getString(R.string.psearch_result_detail_remove_collected_success), 0);
		super.onSuccess(mTag, mTipString, mResponse);
		popup.collecting = false;
	}
}
