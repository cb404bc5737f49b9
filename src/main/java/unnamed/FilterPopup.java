/*
 * Shows a full-screen popup under an anchor view that holds a QuestionFilterTogetherView for
 * subject and type filters. When the popup closes, it decides whether to keep or undo the user's
 * changes. show inflates the layout, wires the listeners and entry animations, snapshots the
 * FilterSelection and commits the FilterDirtyState before showing. The back key, a tap on the
 * background or right area, or a mainly leftward fling each dismiss without confirming; onConfirm
 * sets confirmed first. onDismiss then either saves the selection and reports applied, or rolls
 * both managers back and reports cancelled, through FilterPopupCallback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.jalsania.obnotix.util.question.filter.view.QuestionFilterTogetherView;
import com.ccxz.dadsa.R;

public final class FilterPopup extends GestureDetector.SimpleOnGestureListener implements FilterViewListener,
		View.OnClickListener, View.OnKeyListener, View.OnTouchListener, PopupWindow.OnDismissListener {

	Activity activity;
	private View anchorView;

	View backgroundView;
	private View rightView;
	QuestionFilterTogetherView filterView;

	private View popupView;
	private PopupWindow popup;

	private FilterPopupCallback callback;

	/**
	 * Set only by onConfirm and cleared on each show; onDismiss reads it to choose between
	 * applying and cancelling.
	 */
	private boolean confirmed;

	private FilterSelection subjectManager;
	private FilterDirtyState typeManager;

	private GestureHelper gestureHelper;

	/**
	 * Shared with FilterPopupWindow, which sets it on the first dismiss so the exit animation runs
	 * once; show clears it.
	 */
	boolean dismissing;

	public FilterPopup(Activity activity, View anchorView, FilterPopupCallback callback,
			FilterSelection subjectManager, FilterDirtyState typeManager) {
		this.activity = activity;
		this.anchorView = anchorView;
		this.callback = callback;
		this.subjectManager = subjectManager;
		this.typeManager = typeManager;
	}

	/**
	 * This goes through FilterPopupWindow.dismiss, so the exit animation plays before the window
	 * actually closes.
	 */
	public final void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					popup.dismiss();
				}
				break;
		}
		// Returns true for every key code, so the popup view consumes all key events, not only
		// back.
		return true;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_question_filter_popup_background:
				popup.dismiss();
				break;
			case R.id.view_question_filter_popup_right:
				popup.dismiss();
				break;
		}
	}

	public final void show() {
		// Calling show while the popup is showing works as a toggle and closes it.
		if (popup != null && popup.isShowing()) {
			dismiss();
		} else {
			dismissing = false;

			popupView =
					LayoutInflater.from(activity).inflate(R.layout.popup_window_question_filter_together,
							null);
			backgroundView = popupView.findViewById(R.id.view_question_filter_popup_background);
			rightView = popupView.findViewById(R.id.view_question_filter_popup_right);
			filterView =
					(QuestionFilterTogetherView) popupView.findViewById(R.id.question_filter_together_view);

			filterView.setQuestionFilterTogetherViewListener(this);
			filterView.setSubjectFilterManager(subjectManager);
			filterView.setTypeFilterManager(typeManager);
			filterView.initView();
			filterView.showSubjectFilter();

			popupView.setOnKeyListener(this);
			rightView.setOnClickListener(this);
			backgroundView.setOnClickListener(this);

			Animation animRightIn =
					AnimationUtils.loadAnimation(activity,
							R.anim.popup_window_question_filter_left_enter);
			animRightIn.setFillAfter(true);
			filterView.setAnimation(animRightIn);

			Animation animHalfWhiteFadeIn =
					AnimationUtils.loadAnimation(activity, R.anim.question_half_gray_fade_in_slower);
			animHalfWhiteFadeIn.setFillAfter(true);
			backgroundView.setAnimation(animHalfWhiteFadeIn);

			popup = new FilterPopupWindow(this, popupView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			popup.setOutsideTouchable(true);
			popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popup.setFocusable(true);
			popup.setOnDismissListener(this);
			popup.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);

			gestureHelper = new GestureHelper(activity, this);
			popup.setTouchInterceptor(this);

			// A newly built window is not yet showing, so this block runs. The commit and snapshot
			// must come before showing so that onDismiss has a state to restore on cancel.
			if (!popup.isShowing()) {
				callback.onShown();
				confirmed = false;
				typeManager.commit();
				subjectManager.takeSnapshot();

				popup.setHeight(LayoutParams.MATCH_PARENT);
				popup.showAsDropDown(anchorView);
			}
		}
	}

	@Override
	public final void onConfirm() {
		confirmed = true;
		popup.dismiss();
	}

	@Override
	public final void onDismiss() {
		if (confirmed) {
			subjectManager.clearSnapshot();
			subjectManager.save();
			callback.onApplied();
		} else {
			typeManager.rollback();
			subjectManager.restoreSnapshot();
			callback.onCancelled();
		}
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		gestureHelper.detector.onTouchEvent(event);
		// Returns false so the popup still handles each touch after the gesture detector has seen
		// it.
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The fling vector runs from the start point to the end point; only a leftward fling, with
		// ax below 0, can dismiss.
		float ax = e2.getX() - e1.getX();
		float ay = e2.getY() - e1.getY();
		if (ax < 0) {
			// Dismisses when the horizontal part dominates and ay of 0 counts as a pure left
			// swipe. For example, ax -100 with ay 40 gives -60 < 0 and closes, ax -100 with ay -40
			// closes since -100 < -40, and ax -30 with ay 50 stays open.
			if (ay == 0 || (ay > 0 && ax + ay < 0) || (ay < 0 && ax < ay)) {
				popup.dismiss();
			}
		}
		return false;
	}

}
