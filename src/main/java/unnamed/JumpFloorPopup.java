/*
 * Bottom popup for jumping to a floor. setTotalFloor stores the upper bound and shows it, showAt
 * displays the popup and then raises the keyboard, and the text watcher clamps typed input to that
 * bound. Confirming from the button or the Go action goes through confirmFloor, which passes
 * positive numbers to the listener and shows an error otherwise. The layout id is supplied here,
 * while contentView, popupWindow, activity and keyListener are inherited from BasePopup.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ccxz.dadsa.R;

/**
 * 跳转楼层弹框
 */
public final class JumpFloorPopup extends BasePopup {
    /* default */ JumpFloorCallback listener;
    /* default */ int currentFloor;
    /**
     * Field initializers run after super(activity) returns and before the rest of the constructor,
     * so these three listeners exist when the views are wired below.
     */
    private TextView.OnEditorActionListener editorActionListener = new JumpFloorEditorActionListener(this);
    private View.OnClickListener clickListener = new JumpFloorClickListener(this);
    private TextWatcher textWatcher = new JumpFloorTextWatcher(this);

    private ImageButton closeButton;
    private ImageButton confirmButton;
    private TextView totalFloorText;
    /* default */  EditText floorInput;
    private View backgroundView;
    private View contentView3;
    private View dividerView;

	public JumpFloorPopup(Activity activity) {
        super(activity);

        // contentView must already hold the inflated layout when super returns, or these lookups
        // return null.
        closeButton = (ImageButton) contentView.findViewById(R.id.button_circle_jump_close);
        confirmButton = (ImageButton) contentView.findViewById(R.id.button_circle_jump_comfirm);
        totalFloorText = (TextView) contentView.findViewById(R.id.textView_jump_circle_total_floor);
        floorInput = (EditText) contentView.findViewById(R.id.editText_jump_circle_floor);
        backgroundView = contentView.findViewById(R.id.view_popup_background);
        contentView3 = contentView.findViewById(R.id.layout_circle_jump_content);
        dividerView = contentView.findViewById(R.id.divider);

        closeButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);

        floorInput.setOnKeyListener(keyListener);
        floorInput.setOnEditorActionListener(editorActionListener);
        floorInput.addTextChangedListener(textWatcher);
    }

    /**
     * 按输入的楼层跳转，楼层不合法时提示
     */
    static void confirmFloor(JumpFloorPopup popup) {
        // With no listener set, confirming does nothing: no parsing and no error message.
        if (popup.listener != null) {
            try {
                String text = popup.floorInput.getEditableText().toString();
                // Text that is not an int, including digits beyond int range, makes parseInt
                // throw; the catch shows the invalid-floor message and reports the exception.
                int floor = Integer.parseInt(text);
                // Zero is rejected, e.g. "0" shows floor_invalid and clears the field; the upper
                // bound is enforced by the text watcher while typing, not here.
                if (floor > 0) {
                    // The keyboard is hidden before the listener runs and the popup starts
                    // closing.
                    AppUtils.setSoftInputVisible(popup.floorInput, false);
                    popup.listener.onFloorSelected(floor);
                    popup.dismissWithDelay();
                } else {
                    popup.showInvalidFloor();
                }
            } catch (Exception e) {
                popup.showInvalidFloor();
                ExceptionReporter.report(e, null);
            }
        }
    }

    /**
     * 打开非法不存在的楼层
     */
    /* default */ final void showInvalidFloor() {
        // Clearing the field after the toast lets the user type a new number straight away.
        CommonUtils.showYellowToastRes(activity, R.string.floor_invalid);
        floorInput.setText(null);
    }

    @Override
	protected final int getLayoutId() {
        return R.layout.popup_window_circle_jump_floor;
    }

    /**
     * 设置总共有多少层
     */
    public final void setTotalFloor(int floor) {
        // Kept as the limit the text watcher clamps to, e.g. 120 makes a typed 150 snap back to
        // 120.
        currentFloor = floor;
        String shownText = activity.getString(R.string.floor, floor);
        totalFloorText.setText(shownText);
    }

	public final void showAt(View v) {
        // Anchored to the bottom of the window holding v; the keyboard request that follows is
        // posted to this thread's looper, so it runs after this call returns and the popup is
        // showing.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

		// 延后弹出软键盘
        new Handler().post(new JumpFloorShowKeyboardTask(this));
    }

    // 退出时播放下滑退出动画
    @Override
	public final void onHide() {
        super.onHide();

        // setFillAfter keeps the views at the animation's end state after it finishes; one
        // Animation object drives both the content and the divider.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_down_exit);
        animation.setFillAfter(true);
        contentView3.startAnimation(animation);
        dividerView.startAnimation(animation);
    }
}
