/*
 * Base for popup menus. The constructor inflates the subclass's layout and makes it focusable in
 * touch mode so it can hold focus and receive keys through keyListener. It wraps the layout in a
 * full-screen focusable PopupWindow that resizes for the soft keyboard. dismissWithDelay calls
 * onHide first, then posts a DismissDialogTask 200 ms later.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ccxz.dadsa.R;

/**
 * 所有弹出式菜单的基类
 */
public abstract class BasePopup
{
    protected Activity activity;
    protected View contentView;
    protected PopupWindow popupWindow;
    
    /**
     * 按键监听
     */
    protected View.OnKeyListener keyListener = new BackKeyListener2(this);
    
    /**
     * 通过子类的getLayoutId()获取布局，并创建PopupWindow
     */
    public BasePopup(Activity activity)
    {
        this.activity = activity;
        // getLayoutId() is called from the base constructor, before subclass fields are set, so it
        // must not depend on them.
        contentView = LayoutInflater.from(this.activity).inflate(getLayoutId(), null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentView.setOnKeyListener(keyListener);
    }
    
    protected abstract int getLayoutId();
    
    protected void dismissWithDelay()
    {
        // onHide runs before the delay, while the window is still showing.
        onHide();
        // 一定时间后，关闭该popup
        new Handler().postDelayed(new DismissDialogTask(this), 200);
    }
    
    /**
     * 在隐藏之前执行的动作
     */
    public void onHide()
    {

    }
}
