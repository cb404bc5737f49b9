/*
 * Shows a dismissible tip banner inflated from view_tip_top, whose close button is handled by a
 * TopTipClickListener given this view. A tip's stored flag is kept in PreferenceStore under a key
 * built from the caller-set tip key plus the current user's uId, so each user has a separate flag
 * for the same tip. isTipStored reads that flag, and the static getTipKey exposes the same key to
 * other classes.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.PreferenceStore;
import unnamed.TopTipClickListener;
import unnamed.UserManager;

public class TopTipView extends FrameLayout {

    private String tipKey;
    private RelativeLayout rootLayout;
    private TextView contentText;
    private ImageButton closeButton;
    private View divider;

    public TopTipView(Context context) {
        this(context, null, 0);
    }

    public TopTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_tip_top, this, true);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout_tip_top);
        contentText = (TextView) findViewById(R.id.textView_tip_content);
        closeButton = (ImageButton) findViewById(R.id.imageButton_tip_close);
        divider = findViewById(R.id.view_tip_top_divider);
        closeButton.setOnClickListener(new TopTipClickListener(this));
    }

    /**
     * Set this before isTipStored or getTipKey is used; an unset key is concatenated as the text
     * "null".
     */
    public void setTipKey(String key) {
        tipKey = key;
    }

    public void setText(String text) {
        contentText.setText(text);
    }

    public void setText(int resId) {
        contentText.setText(resId);
    }

    private String buildTipKey() {
        // Example: key "hint_" and uId 42 give "hint_42".
        return tipKey + UserManager.getInstance().getUser().uId;
    }

    public final boolean isTipStored() {
        // Returns false when nothing has been stored under the key yet.
        return PreferenceStore.getInstance().getBoolean(buildTipKey(), false);
    }

    public final void dismiss() {
        // Runs the close button's listener exactly as a tap would, so programmatic and user
        // dismissal share one path.
        closeButton.performClick();
    }

    public void setTipStyle(int style) {
        // Only style 1 changes anything; any other value leaves the inflated colours and icon as
        // they are.
        switch (style) {
            case 1:
                rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.background_user_certer_toptip));
                closeButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.image_user_center_toptip_close));
                contentText.setTextColor(getContext().getResources().getColor(R.color.text_color_user_certer_toptip));
                Resources resources = getContext().getResources();

                // In style 1 the divider is made transparent, so it no longer shows.
                divider.setBackgroundColor(resources.getColor(R.color.transparent));
                break;
        }
    }


    public static String getTipKey(TopTipView view) {

        return view.buildTipKey();
    }
}
