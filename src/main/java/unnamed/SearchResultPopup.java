/*
 * Full-screen popup that pages through OcrManager's system QA results, one SearchResultDetailView
 * per result, with navigation, a collect button, and adopt and ask actions. The constructor
 * inflates and wires the views and registers with the host when one is given. showResults builds
 * the pages and registers an observer with Notifier. dismiss undoes both registrations and reports
 * the current page. A collect click sets collecting and sends a request; the success callbacks
 * flip the button and clear the flag, and ResultObserver2 may click again while it is set.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.EosResultBean.OcrResult;
import com.jalsania.obnotix.ocr.NavigationView;
import com.jalsania.obnotix.psearch.SearchResultDetailView;
import com.ccxz.dadsa.R;

import java.util.List;
import java.util.Observer;

public final class SearchResultPopup implements View.OnClickListener, View.OnKeyListener,
		SearchStateListener {
	private ViewPager pager;
	private PopupWindow popup = null;
	private TextView answerView = null;
	/**
	 * Package-visible so the collect callbacks and ResultObserver2 can read and drive its
	 * selection.
	 */
	Button collectButton = null;

	private PhotoSearchManager host;
	private LinearLayout adoptLayout;

	private TextView askView = null;
	private ResultPageCallback callback;
	/**
	 * True from a collect click until its success callback clears it.
	 */
	boolean collecting = false;
	SearchResultDetailView[] resultViews;
	Context context = null;
	NavigationView navigation;
	/**
	 * Created once per popup, so the same instance is added in showResults and removed in dismiss.
	 */
	Observer observer = new ResultObserver2(this);


	public SearchResultPopup(final Context context, final PhotoSearchManager host) {
		this.context = context;
		this.host = host;
		final View view = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_psearch_result_detail, null);
		// Created focusable so the popup receives key events.
		this.popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.popup
				.setAnimationStyle(R.style.popup_window_psearch_result_fade_in_fade_out);
		view.findViewById(R.id.mImageViewClose).setOnClickListener(this);
		// Focusable in touch mode so the back key reaches onKey on this view.
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(this);
		adoptLayout = (LinearLayout) view
				.findViewById(R.id.psearch_popup_adopt_linearlayout);
		this.answerView = (TextView) view
				.findViewById(R.id.psearch_popup_adopt_answer);
		this.askView = (TextView) view
				.findViewById(R.id.psearch_popup_ask_xueba);
		this.collectButton = (Button) view.findViewById(R.id.mButtonCollect);
		this.answerView.setOnClickListener(this);
		this.askView.setOnClickListener(this);
		this.collectButton.setOnClickListener(this);
		this.pager = (ViewPager) view.findViewById(R.id.mViewPager);
		navigation = (NavigationView) view
				.findViewById(R.id.mNavigationView);
		// Without a host, the adopt row stays hidden and no state listener is registered.
		if (this.host != null) {
			this.host.addListener(this);
			this.setAdoptVisible(!this.host.uploaded);
		} else {
			this.setAdoptVisible(false);
		}
	}
	
	public final void setCallback(ResultPageCallback callback) {
		this.callback = callback;
	}

	private void setAdoptVisible(boolean visible) {
		if (visible) {
			adoptLayout.setVisibility(View.VISIBLE);
		} else {
			adoptLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * startIndex must lie within the results; an empty list fails at get(startIndex). Detail views
	 * for every result are built eagerly.
	 */
	public final void showResults(final int startIndex) {
		final List<OcrResult> results = OcrManager.getInstance().getSysQas();
		final int size = results.size();
		resultViews = new SearchResultDetailView[size];
		for (int i = 0; i < size; i++) {
			SearchResultDetailView resultView = new SearchResultDetailView(context);
			resultView.setCallBack(new ResultDetailCallback(this));
			resultViews[i] = resultView;
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				    ViewGroup.LayoutParams.MATCH_PARENT,
				    ViewGroup.LayoutParams.MATCH_PARENT
			);
			resultViews[i].setLayoutParams(layoutParams);
			resultViews[i].setData(results.get(i));
		}
		
		pager.setAdapter(new ResultPagerAdapter(this, size));
		// Set before the page listener is attached, so the start page does not reach
		// ResultPageListener; navigation and collect state are set by hand below.
		pager.setCurrentItem(startIndex);
		navigation.setCount(results.size());
		navigation.selectItem(startIndex);
		setCollected(results.get(startIndex).getData().getCollected());
		pager.setOnPageChangeListener(new ResultPageListener(this, results));
		// Registered on each call and removed in dismiss.
		Notifier.getInstance().addObserver(observer);
	}
	
	public final void showAt(View anchor, int x, int y, int gravity) {
		// Placed at the top-left of the anchor's window with zero offset.
		this.popup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, 0);
	}
	
	/**
	 * The window is closed only if it is showing, but listener removal, the callback and observer
	 * removal run on every call.
	 */
	public final void dismiss() {
		if (this.popup != null && this.popup.isShowing()) {
			this.popup.dismiss();
		}
		if (this.host != null) {
			this.host.removeListener(this);
		}
		if (callback != null) {
			// Reports the page the pager shows at the moment of dismissal.
			callback.onPageSelected(pager.getCurrentItem());
		}
		Notifier.getInstance().removeObserver(observer);
	}

	@Override
	public final void onClick(View v) {
		final int sourceId = v.getId();
		switch (sourceId) {
		case R.id.mImageViewClose:
			this.dismiss();
			break;
		case R.id.mButtonCollect:
			// Set before the request so ResultObserver2 can repeat it if a matching event arrives
			// first.
			collecting = true;
			final int index = pager.getCurrentItem();
			final OcrResult result = OcrManager.getInstance().getSysQas().get(index);
			// Type 1 results use markQuestion with the encrypted wenti id, and others use
			// markSysQa with the encrypted id; both ask for the inverse of the current selection.
			if (result.getType() == 1) {
				String wentiId = result.getData().getEncryptWenTiId();
				ObnotixApi.markQuestion(new XNetTag(), !collectButton.isSelected(), wentiId, 
						new CollectAddCallback(this, result));
			} else {
				String questionId = result.getData().getEncryptId();
				ObnotixApi.markSysQa(new TipsXNetTag("markOrCancelSysQuestion", context), !collectButton.isSelected(), questionId, 
						new CollectRemoveCallback(this, result));
			}
			break;
		case R.id.psearch_popup_adopt_answer:

			if (this.host != null) {
				// Uses OcrManager's selected QA, which ResultPageListener keeps at the current
				// page.
				this.host.searchQuestion(OcrManager.getInstance().getSelectedQa()
						.getType(), OcrManager.getInstance().getSelectedQa()
						.getId());
			}
			break;
		case R.id.psearch_popup_ask_xueba:
			if (this.host != null) {
				Analytics.onEvent(context, "5101", "");
				
				this.host.cancelUpload();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The text is chosen from the selection just set, so the label always matches the state.
	 */
	final void setCollected(boolean collected) {
		collectButton.setSelected(collected);

		collectButton.setText(collectButton.isSelected() ? 
				context.getResources().getString(R.string.psearch_result_detail_collected)
				: context.getResources().getString(R.string.psearch_result_detail_collect));
	}

	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		boolean result = false;
        // A back key-down dismisses the popup and is consumed; other keys and key-up events pass
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                ) {
            this.dismiss();
            result = true;
        }
		return result;
	}

	@Override
	public final void onUploadSuccess() {
		// Called only after registration in the constructor, which happens only when host is not
		// null. The adopt row shows only while the host is not uploaded.
		this.setAdoptVisible(!this.host.uploaded);
	}

	@Override
	public final void onNavigateToQuestion() {
		this.dismiss();
	}

}
