/*
 * Bottom popup menu built from ActionItem rows plus a trailing cancel row, with an optional more
 * entry. show inflates the menu, adds one row per item and displays a full-screen PopupWindow;
 * hidePopup plays an exit animation and posts DismissDialogRunnable 200 ms later. The back key and
 * taps on the dimmed background both go through hidePopup, and show must run before hidePopup or
 * dismiss because menuLayout is only set there.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

public final class CirclePopupMenu implements View.OnClickListener, View.OnKeyListener {
	private Activity activity;
	/**
	 * Replaced by the caller's list in the constructor, so the menu and the caller share the same
	 * item list.
	 */
	private List<ActionItem> menuItems = new ArrayList<ActionItem>();
	PopupWindow popupWindow;
	private View menuView;
	private LinearLayout menuLayout;
	private View backgroundView;
	private View moreView;
	/**
	 * Unboxed in show, so it must not be null.
	 */
	private Boolean showMoreItem;

	public CirclePopupMenu(Activity activity, List<ActionItem> menuItems2, Boolean showMoreItem) {
		this.menuItems = menuItems2;
		this.showMoreItem = showMoreItem;

		// Appends to the caller's own list, so building a second menu from the same list adds a
		// second cancel row.
		menuItems2.add(new CancelButtonAction(this, activity));

		this.activity = activity;
	}

	/**
	 * Builds a fresh view tree and PopupWindow on every call rather than reusing an earlier one.
	 */
	public final void show(View paramView) {
		this.menuView = LayoutInflater.from(this.activity).inflate(R.layout.popup_window_mycircle_delete_meun, null);
		menuLayout = (LinearLayout) this.menuView.findViewById(R.id.linearLayout_circle_menu_popup_main);
		moreView = menuView.findViewById(R.id.circle_menu_popup_textview_more);
		if (showMoreItem) {
			moreView.setVisibility(View.VISIBLE);
		} else {
			moreView.setVisibility(View.GONE);
		}
		menuLayout.setOnKeyListener(this);
		this.backgroundView = this.menuView.findViewById(R.id.view_circle_menu_popup_background);
		this.backgroundView.setOnClickListener(this);

		Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.popup_window_up_enter);
		animation.setFillAfter(true);
		// setAnimation lets the enter animation start when the layout is first drawn.
		menuLayout.setAnimation(animation);

		LayoutInflater inflater = LayoutInflater.from(activity);
		for (ActionItem item : menuItems) {
			LinearLayout.LayoutParams layoutParams;
			RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.popup_window_mycircle_delete_item, null);
			TextView itemView = (TextView) layout.findViewById(R.id.textView_circle_menu_popup_item);
			itemView.setText(item.getText());
			layout.setOnClickListener(item);
			menuLayout.addView(layout);
			layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
			// Each row gets a top margin of padding_medium; the cast works because the row was
			// just added to a LinearLayout.
			layoutParams.setMargins(0, (int) activity.getResources().getDimension(R.dimen.padding_medium), 0, 0);
			layout.setLayoutParams(layoutParams);
		}

		// -1 for width and height is MATCH_PARENT, so the background view covers the screen and
		// catches outside taps.
		this.popupWindow = new PopupWindow(this.menuView, -1, -1);
		this.popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
		this.popupWindow.setFocusable(true);
		// 16 is SOFT_INPUT_ADJUST_RESIZE.
		this.popupWindow.setSoftInputMode(16);
		// 80 is Gravity.BOTTOM.
		this.popupWindow.showAtLocation(paramView, 80, 0, 0);
	}

	public final void dismiss() {
		hidePopup();
	}

	final void hidePopup() {
		Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.popup_window_down_exit);
		animation.setFillAfter(true);
		menuLayout.startAnimation(animation);
		// The 200 ms delay lets the exit animation run before DismissDialogRunnable runs.
		new Handler().postDelayed(new DismissDialogRunnable(this), 200L);
	}

	@Override
	public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		// Acts only on ACTION_DOWN of KEYCODE_BACK; returning true swallows every key,
		// including the matching key-up.
		if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) && (paramInt == KeyEvent.KEYCODE_BACK)) {
			hidePopup();
		}
		return true;
	}

	@Override
	public final void onClick(View paramView) {
		// Only the background view is handled here; item rows carry their own ActionItem
		// listeners.
		switch (paramView.getId()) {
		case R.id.view_circle_menu_popup_background:
			hidePopup();
			return;
		}
	}

}
