/*
 * Header for the adoption message list that picks one of three hint texts by comparing the user's
 * bean balance (wendou) with two configured limits. Only the highest band makes the header
 * clickable and gives it a shop background. Each refresh reads the balance from UserManager and
 * the limits from ConfigManager, so it reflects their state at call time, and then starts two
 * sparkle animations. The view fields are set in onFinishInflate, so refresh must run after
 * inflation.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.MsgHintWendouRangeConfig;
import com.ccxz.dadsa.R;

import unnamed.ConfigManager;
import unnamed.ShopClickListener;
import unnamed.UserManager;

public class AdoptMsgHeaderView extends MsgHeaderView {
    private TextView headerTextView;
    private ImageView leftBlingView;
    private ImageView rightBlingView;
    private FrameLayout headerLayout;
    /**
     * Created once per view, and refresh attaches or detaches it instead of building a new one.
     */
    private View.OnClickListener shopClickListener = new ShopClickListener(this);

    public AdoptMsgHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdoptMsgHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdoptMsgHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerTextView = (TextView) findViewById(R.id.textView_message_header);
        headerLayout = (FrameLayout) findViewById(R.id.layout_message_header);
        leftBlingView = (ImageView) findViewById(R.id.imageView_adopt_header_bling_left);
        rightBlingView = (ImageView) findViewById(R.id.imageView_adopt_header_bling_right);
    }

    @Override
    public final void refresh() {
        super.refresh();
        int wendo = UserManager.getInstance().getUser().wendou;
        MsgHintWendouRangeConfig msgHintWendouRangeConfig = ConfigManager.getInstance().getConfig().msgHintWendouRangeConfig;
        // The array needs at least three entries, with indexes 0 to 2 matching the low, middle and
        // high bands.
        String[] hints = getContext().getResources().getStringArray(R.array.hint_adopt_msg_header);
        // 小于等于范围1
        if (wendo <= msgHintWendouRangeConfig.hint1Range) {
            headerTextView.setText(hints[0]);
            // Cleared in the lower bands so that a click set by an earlier refresh in the top band
            // no longer applies.
            headerLayout.setOnClickListener(null);
            headerLayout.setBackgroundResource(R.drawable.image_adopt_msg_header_hint);
            // 小于等于范围2
        } else if (wendo <= msgHintWendouRangeConfig.hint2Range) {
            headerTextView.setText(hints[1]);
            headerLayout.setOnClickListener(null);
            headerLayout.setBackgroundResource(R.drawable.image_adopt_msg_header_hint);
            // 大于范围2
        } else {
            headerTextView.setText(hints[2]);
            headerLayout.setOnClickListener(shopClickListener);
            headerLayout.setBackgroundResource(R.drawable.image_adopt_msg_header_hint_with_shop);
            rightBlingView.setVisibility(View.GONE);
        }
        // 播放光效
        AnimationDrawable leftBackground = (AnimationDrawable) leftBlingView.getBackground();
        AnimationDrawable rightBackground = (AnimationDrawable) rightBlingView.getBackground();
        leftBackground.start();
        rightBackground.start();
    }
}
