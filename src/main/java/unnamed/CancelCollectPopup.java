/*
 * Bottom popup offering cancel or collect. show inflates a fresh layout, makes this object the
 * click and key listener for its parts, and opens a full-screen PopupWindow with a slide-up
 * animation. Each way out goes through hide, which slides the panel down and dismisses the window
 * 200 ms later through PopupDismissTask. Pressing collect logs an analytics event and tells the
 * CollectListener before hiding. show must run before hide, onKey or onClick, since they use the
 * views it sets.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ccxz.dadsa.R;

public final class CancelCollectPopup implements View.OnClickListener,
    View.OnKeyListener {

  /**
   * Package-private so PopupDismissTask can dismiss it; null until show runs.
   */
  PopupWindow popupWindow;
  private Activity activity;
  private View contentView;
  private View backgroundView;
  private LinearLayout mainLayout;
  private RelativeLayout cancelButton;
  private RelativeLayout collectButton;

  private CollectListener listener;

  public CancelCollectPopup(Activity activity, CollectListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  public void show(View parentView) {
    contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_cancel_collect, null);
    backgroundView =
        contentView.findViewById(R.id.view_cancel_collect_popup_background);
    mainLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout_cancel_collect_popup_main);
    cancelButton =
        (RelativeLayout) contentView.findViewById(R.id.relativeLayout_cancel_collect_popup_cancel);
    collectButton =
        (RelativeLayout) contentView
            .findViewById(R.id.relativeLayout_cancel_collect_popup_collect);

    mainLayout.setOnKeyListener(this);

    mainLayout.setOnClickListener(this);
    backgroundView.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    collectButton.setOnClickListener(this);

    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_up_enter);
    animation.setFillAfter(true);
    mainLayout.setAnimation(animation);

    // -1 is MATCH_PARENT for both sizes, so the window covers the screen and the background view
    // can catch taps outside the panel.
    popupWindow = new PopupWindow(contentView, -1, -1);
    popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
    // Focusable so the popup, not the activity, takes key input such as back.
    popupWindow.setFocusable(true);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
  }

  private void hide() {
    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_down_exit);
    animation.setFillAfter(true);
    mainLayout.startAnimation(animation);
    // The delay lets the exit animation play before the window goes; until then the window stays
    // up.
    new Handler().postDelayed(new PopupDismissTask(this), 200);
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // Returning true consumes every key, so none reach the activity
    // while the popup is open.
    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
      hide();
    }
    return true;
  }

  @Override
  public void onClick(View view) {
    // mainLayout's id matches no case, so taps on the panel itself close nothing.
    switch (view.getId()) {
      case R.id.view_cancel_collect_popup_background:
      case R.id.relativeLayout_cancel_collect_popup_cancel:
        hide();
        break;
      case R.id.relativeLayout_cancel_collect_popup_collect:
        Analytics.onEvent(activity, "3702", "");
        if (listener != null) {
          listener.onCollect();
        }
        hide();
        break;
    }
  }
}
