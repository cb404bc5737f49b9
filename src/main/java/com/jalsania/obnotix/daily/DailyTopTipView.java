/*
 * Tip bar that inflates its own layout into itself. It exposes setters for the message text, the
 * action button's text and the action button's click listener. Its close button is wired up when
 * the bar is built.
 */
package com.jalsania.obnotix.daily;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.DailyTopTipCloseListener;

public class DailyTopTipView extends FrameLayout {
    private TextView contentText;
    private TextView buttonText;
    private ImageButton closeButton;

    public DailyTopTipView(Context context) {
        super(context);
        // Each constructor calls initViews, so the child views exist whichever constructor the
        // layout inflater chooses.
        initViews();
    }

    public DailyTopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DailyTopTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the inflated children go inside this FrameLayout and
        // findViewById below finds them in it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_daily_tip_top, this, true);
        contentText = (TextView) findViewById(R.id.textView_tip_content);
        buttonText = (TextView) findViewById(R.id.button_tip);
        closeButton = (ImageButton) findViewById(R.id.imageButton_tip_close);
        // The close listener receives this view, so it can act on the tip bar itself.
        closeButton.setOnClickListener(new DailyTopTipCloseListener(this));
    }

    public void setContentText(String content) {
        contentText.setText(content);
    }

    public void setContentText(int resId) {
        contentText.setText(resId);
    }

    public void setButtonText(String btn) {
        buttonText.setText(btn);
    }

    public void setButtonText(int resId) {
        buttonText.setText(resId);
    }

    public void setButtonListener(OnClickListener listener) {
        // The action is a TextView, so the listener goes on that text view.
        buttonText.setOnClickListener(listener);
    }
}
