/*
 * Two-button popup menu shown over the screen bottom. show() inflates a fresh layout and looks up
 * its views. It registers this object as click listener on the panel, the background and both
 * buttons, and as key listener on the panel. It plays an enter animation and opens a full-screen
 * focusable PopupWindow. Every click on a registered view, and a back-key press, ends in
 * dismissWithAnimation, which plays an exit animation and closes the window 200 ms later through
 * AlternativeMenuDismissRunnable. Only the positive button also calls the ReportMenuAction's
 * submitReport first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class AlternativeMenuPopup implements View.OnClickListener, View.OnKeyListener
{
    private View backgroundView;
    private LinearLayout mainLayout;
    private RelativeLayout positiveButton;
    private RelativeLayout negativeButton;
    private TextView positiveText;
    private View contentView;
    
    /**
     * Package-visible so AlternativeMenuDismissRunnable can close it; it stays null until show()
     * runs.
     */
    PopupWindow popupWindow;
    private Activity activity;
    private ReportMenuAction callback;
    
    public AlternativeMenuPopup(Activity activity, ReportMenuAction listener)
    {
        this.activity = activity;
        callback = listener;
    }
    
    @SuppressLint("InlinedApi")
    public final void show(View anchor)
    {
        // contentView
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_alternative, null);
        // Views are looked up again on every show(), so each call replaces the previous references
        // with the new view tree.
        backgroundView = contentView.findViewById(R.id.view_alternative_menu_popup_background);
        mainLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout_alternative_menu_popup_main);
        positiveButton = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_alternative_menu_popup_positive);
        negativeButton = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_alternative_menu_popup_negative);
        positiveText = (TextView) contentView.findViewById(R.id.textView_alternative_menu_popup_positive);
        contentView.findViewById(R.id.textView_alternative_menu_popup_negative);
        
        // EVENTS
        mainLayout.setOnKeyListener(this);
        // Because the panel and the background are registered too, their taps reach onClick's
        // default branch, which still dismisses the popup.
        mainLayout.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        
        // animate
        Animation enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_up_enter);
        // Keeps the panel at the animation's final frame instead of snapping back when the
        // animation ends.
        enterAnimation.setFillAfter(true);
        mainLayout.setAnimation(enterAnimation);
        
        // popupWindow
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        // A focusable window can take key input, which is how the back key reaches onKey.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
    
    /**
     * The exit animation starts at once, and the window closes only 200 ms later so the animation
     * can be seen. new Handler() binds to the calling thread's Looper, so this must run on a
     * thread that has one, such as the UI thread.
     */
    private void dismissWithAnimation()
    {
        Animation exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_down_exit);
        exitAnimation.setFillAfter(true);
        mainLayout.startAnimation(exitAnimation);
        
        // 一定时间后，关闭该popup
        new Handler().postDelayed(new AlternativeMenuDismissRunnable(this), 200);
    }
    
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Acting only on ACTION_DOWN keeps the matching ACTION_UP of the same back press from
        // starting a second dismissal.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
            // 返回键关闭弹窗
            case KeyEvent.KEYCODE_BACK:
                dismissWithAnimation();
                break;
            }
        }
        
        // Returning true consumes every key event on the panel, including keys other than back,
        // which then do nothing.
        return true;
    }
    
    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
        // Submits the report when a callback exists, then leaves the switch for the shared
        // dismissal below.
        case R.id.relativeLayout_alternative_menu_popup_positive:
            if (callback != null)
            {
                callback.submitReport();
            }
            break;
        case R.id.relativeLayout_alternative_menu_popup_negative:
            if (callback != null)
            {
            }
            break;
        default:
            break;
        }
        
        // Reached by every branch, so any handled click closes the popup.
        dismissWithAnimation();
    }
    
    /**
     * Has no effect before show(), because positiveText is still null then. A later show()
     * inflates a new TextView, so the text must be set again after each show.
     */
    public final void setPositiveText(String value)
    {
        if (positiveText != null)
        {
            positiveText.setText(value);
        }
    }
}
