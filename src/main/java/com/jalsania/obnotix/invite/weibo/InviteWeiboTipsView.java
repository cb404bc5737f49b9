/*
 * Shows a prompt asking the user to bind or sign in to Sina Weibo; setWeiboType sets its texts and
 * setViewType chooses its layout. Pressing the bind button starts a Weibo login through a new
 * WeiboShareHelper2. The host must pass its activity results to forwardActivityResult so that
 * login can complete. The listener given to setOnAuthSuccessListener is exposed through
 * getAuthListener.
 */
package com.jalsania.obnotix.invite.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.AuthSuccessListener;
import unnamed.InviteTipsPresenter;
import unnamed.WeiboShareHelper2;

/**
 * 微博绑定提示view
 */
public class InviteWeiboTipsView extends FrameLayout implements View.OnClickListener {

    private TextView tipsTextView;
    private Button bindButton;
    private TextView authorizeTextView;
    private LinearLayout bindContainer;

    private Activity activity;
    /**
     * Only 1 has texts in setWeiboType.
     */
    private int weiboType = 1;
    private WeiboShareHelper2 weiboHelper;
    private AuthSuccessListener authListener;
    /**
     * 0 shows the bind container and 1 shows the authorize text instead; the value also picks the
     * button wording.
     */
    private int viewType = 0;

    public InviteWeiboTipsView(Context context) {
        super(context);
        initViews();
    }

    public InviteWeiboTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InviteWeiboTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public static AuthSuccessListener getAuthListener(InviteWeiboTipsView tipsView) {
        return tipsView.authListener;
    }

    public void setOnAuthSuccessListener(AuthSuccessListener listener) {
        this.authListener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only type 1 sets the tip, authorize text and button style. Any other type leaves them as
     * they are, though the button text is still refreshed.
     */
    public void setWeiboType(int type) {
        this.weiboType = type;
        switch (weiboType) {
            case 1:
                String weiboName = getResources().getString(R.string.text_sina_weibo);
                tipsTextView.setText(Html.fromHtml(String.format(getResources()
                        .getString(R.string.text_invite_to_bind), weiboName)));
                String authTips = getResources().getString(R.string.text_invite_weibo_unauthorized_tips, weiboName);
                authorizeTextView.setText(authTips);
                bindButton.setTextColor(getResources().getColor(R.color.red_invite_no_bind_sina_button));
                bindButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_invite_sina_bind));
                break;
        }
        updateBindButtonText();
    }

    /**
     * Values other than 0 and 1 leave visibility unchanged but still switch the button to the
     * login wording.
     */
    public void setViewType(int type) {
        this.viewType = type;
        switch (type) {
            case 0:
                bindContainer.setVisibility(View.VISIBLE);
                authorizeTextView.setVisibility(View.GONE);
                break;
            case 1:
                bindContainer.setVisibility(View.GONE);
                authorizeTextView.setVisibility(View.VISIBLE);
                break;
        }
        updateBindButtonText();
    }

    private void updateBindButtonText() {
        // Any viewType other than 0 gets the login wording.
        int resId = viewType == 0 ? R.string.text_invite_weibo_bind : R.string.text_invite_weibo_login;
        String text = getResources().getString(R.string.text_sina_weibo);
        bindButton.setText(getResources().getString(resId, text));
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_invite_weibo_tips, this, true);
        tipsTextView = (TextView) findViewById(R.id.textView_invite_tips);
        bindButton = (Button) findViewById(R.id.button_invite_bind);
        authorizeTextView = (TextView) findViewById(R.id.textView_invite_authorize);
        bindContainer = (LinearLayout) findViewById(R.id.linearLayout_invite_bind);
        bindButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_invite_bind:
                // A new helper is made on each press and kept for forwardActivityResult.
                // setActivity must have been called first, since login is given that field.
                weiboHelper = new WeiboShareHelper2(getContext(), new InviteTipsPresenter(this));
                weiboHelper.login(activity);
                break;
        }
    }

    public final void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before any press are dropped.
        if (weiboHelper != null) {
            weiboHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
