/*
 * A frame layout that shows one account's avatar, nickname and account text, labelled as normal or
 * fast by setType, with a login button wired to a LoginInfoClickListener. The static helpers start
 * a login from cached values. loadCachedAccount uses the cache_n and cache_m pair.
 * handleFastLoginAccount uses the f_cache pair only when PasswordPrefs reports a password is set;
 * otherwise it opens ChangeFastLoginPasswordActivity.
 */
package com.jalsania.obnotix.login;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.PasswordPrefs;
import unnamed.ImageDisplayer;
import unnamed.AppUtils;
import unnamed.XNetListener;
import unnamed.LoginInfoClickListener;

import unnamed.CacheUtil;
public class LoginInfoView extends FrameLayout {
    public static final int FAST_LOGIN = 1;
    public static final int NORMAL_LOGIN = 0;
    private ImageView avatarView;
    private Button loginButton;
    private TextView accountView;
    private TextView nickNameView;
    private TextView typeView;
    private int type;

    public static int getType(LoginInfoView view) {
        return view.type;
    }

    public LoginInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot true, so the layout's views become children of this frame and
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_login_info, this, true);

        avatarView = (ImageView) findViewById(R.id.imageView_login_info_user_avatar);
        nickNameView = (TextView) findViewById(R.id.textView_login_info_nick_name);
        accountView = (TextView) findViewById(R.id.textView_login_info_account);
        loginButton = (Button) findViewById(R.id.button_login_info_login);
        typeView = (TextView) findViewById(R.id.textView_info_type);

        loginButton.setOnClickListener(new LoginInfoClickListener(this));
    }

    public LoginInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginInfoView(Context context) {
        this(context, null, 0);
    }

    public void setType(int type) {
        this.type = type;
        // Any value other than the two constants is stored but leaves the label text unchanged.
        if (type == NORMAL_LOGIN) {
            typeView.setText(R.string.text_type_normal_duoduoId);
        } else if (type == FAST_LOGIN) {
            typeView.setText(R.string.text_type_fast_duoduoId);
        }
    }

    public static void loadCachedAccount(LoginInfoView view) {
        PasswordPrefs.clearFlag();
        view.startLogin(CacheUtil.getString("cache_n"), CacheUtil.getString("cache_m"), null);
    }

    public static void handleFastLoginAccount(LoginInfoView view) {
        if (PasswordPrefs.isPasswordSet()) {
            view.startLogin(CacheUtil.getString("f_cache_n"), CacheUtil.getString("f_cache_m"), null);
        } else {
            // No password yet for the fast account: ask the user to set one first
            Intent i = new Intent(view.getContext(), ChangeFastLoginPasswordActivity.class);
            // ChangeFastLoginPasswordActivity reads this same key to show the duoduoId.
            i.putExtra("KEY_DUODUO_ID", CacheUtil.getString("f_cache_n"));
            // The view's context may not be an Activity, and starting an activity from a
            // non-Activity context requires the new-task flag.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(i);
        }
    }

    private void startLogin(String account, String activateCode, XNetListener dataListener) {
        AppUtils.login(account, activateCode, null, true, getContext());
    }

    public final void bindInfo(String avatarUrl, String nickName, String account) {
        ImageDisplayer.displayImageSimple(avatarUrl, avatarView);
        String nickNameText = getContext().getString(R.string.text_nick_name, nickName);
        nickNameView.setText(nickNameText);
        String accountText = getContext().getString(R.string.text_account, account);
        // The account text goes through Html.fromHtml while the nickname text does not, so only
        // the account resource's markup renders.
        accountView.setText(Html.fromHtml(accountText));
    }
}
