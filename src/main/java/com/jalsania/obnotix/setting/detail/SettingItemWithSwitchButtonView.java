/*
 * A reusable row view that inflates the notification row layout and shows a label plus an on/off
 * switch drawn by toggling two indicator views. Clicks on the hotspot button flip the state
 * through setSwitchViewStatus, which redraws and then reports the view's own id and new state to
 * the registered ToggleListener. Because setSwitchViewStatus always notifies when a listener is
 * set, setting the state in code after registering fires the listener too.
 */
package com.jalsania.obnotix.setting.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.ToggleListener;

public class SettingItemWithSwitchButtonView extends LinearLayout implements View.OnClickListener {
    private Context context = null;
    private TextView contentText = null;
    private TextView onText = null;
    private TextView offText = null;
    private Button switchButton = null;

    private boolean switchOn = false;

    private ToggleListener statusChangedListener = null;

    public SettingItemWithSwitchButtonView(Context context) {
        this(context, null);
    }

    public SettingItemWithSwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With attachToRoot true, this LinearLayout becomes the parent of the inflated row, so the
        // findViewById calls below search the inflated children.
        LayoutInflater.from(this.context).inflate(R.layout.item_setting_notif, this, true);
        contentText = (TextView) findViewById(R.id.setting_notif_list_item_text);
        offText = (TextView) findViewById(R.id.textView_setting_notif_checkBox_off);
        onText = (TextView) findViewById(R.id.textView_setting_notif_checkBox_on);
        switchButton = (Button) findViewById(R.id.button_setting_notif_checkBox_hotspot);
        switchButton.setOnClickListener(this);
    }

    public void setContent(String value) {
        contentText.setText(value);
    }

    public void setContentColor(int color){
        contentText.setTextColor(color);
    }

    /**
     * The listener receives getId(), so a caller must give the view a distinct id before relying
     * on onToggle to tell rows apart.
     */
    public void setSwitchViewStatus(boolean value) {
        switchOn = value;
        if (switchOn) {
            offText.setVisibility(View.INVISIBLE);
            onText.setVisibility(View.VISIBLE);
        } else {
            offText.setVisibility(View.VISIBLE);
            onText.setVisibility(View.INVISIBLE);
        }
        // With no listener set, nothing is reported, so a caller can set the initial state
        // silently and register afterwards.
        if (statusChangedListener != null) {
            statusChangedListener.onToggle(getId(), switchOn);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_setting_notif_checkBox_hotspot:
                // The click flips the state and then goes through setSwitchViewStatus, so a user
                // click and a change made in code redraw and notify the same way.
                switchOn = !switchOn;
                setSwitchViewStatus(switchOn);
                break;
            default:
                break;
        }
    }

    public void setSwitchStatusChangedListener(ToggleListener listener) {
        statusChangedListener = listener;
    }
}
