/*
 * A login form built as a FrameLayout: it inflates the login layout, routes every clickable child
 * through one click handler and starts the login request. restoreSavedAccount reads four cached
 * strings ("cache_n", "cache_m", "f_cache_n", "f_cache_m") and PasswordPrefs to pick loginMode and
 * prefill the fields. The login button's branch in onClick then uses loginMode to either call
 * doLogin or open another activity. doLogin sends AppUtils.login either a cached hash, when the
 * password field still shows the saved-password mask, or the md5 of the typed text. setActivity
 * must run before any click that uses activity, since back, setting, feedback and doLogin's toasts
 * all read it.
 */
package com.jalsania.obnotix.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.account.FindPasswordActivity;
import com.jalsania.obnotix.account.PhoneRegisterActivity;
import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.setting.detail.FeedBackActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.ErrorReporter;
import unnamed.LoginTextWatcher;
import unnamed.LoginViewCallback;
import unnamed.PasswordPrefs;

import unnamed.Analytics;
import unnamed.CacheUtil;
public class LoginView extends FrameLayout implements View.OnClickListener {
	private EditText usernameEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private TextView forgetPasswordText;
	private TextView registerText;
	private ImageView logoImage;
	private TextView quickLoginText;
	private Button backButton;
	private View passwordClearView;
	private View usernameClearView;
	private Activity activity;
	private View settingButton;
	/**
	 * Only restoreSavedAccount assigns this, to -1, 1, 2, 3 or 4; before that call it stays 0,
	 * which onClick treats the same as -1.
	 */
	private int loginMode;
	private Button feedbackButton;

	/**
	 * Set only when this class itself put the mask text into the password field; doLogin sends a
	 * cached hash only when this is true and the field still equals the mask.
	 */
	private boolean savedPasswordUsed;
	/** 标记快速填充过去的密码是不是快登密码. */
	private boolean fastPasswordSaved;
	/**
	 * Starts true; readUserCenterFlag may replace it from the hosting activity's intent extras.
	 */
	private boolean goToUserCenter;

	/**
	 * One watcher instance is shared by both text fields and is built with this view.
	 */
	private TextWatcher textWatcher = new LoginTextWatcher(this);

	/**
	 * The static accessors hand out the live private views and flags to code that holds a
	 * LoginView reference.
	 */
	public static EditText getUsernameEdit(LoginView view) {
		return view.usernameEdit;
	}

	public static EditText getPasswordEdit(LoginView view) {
		return view.passwordEdit;
	}

	public static View getPasswordClearView(LoginView view) {
		return view.passwordClearView;
	}

	public static View getUsernameClearView(LoginView view) {
		return view.usernameClearView;
	}

	public static Activity getActivity(LoginView view) {
		return view.activity;
	}

	public static boolean isGoToUserCenter(LoginView view) {
		return view.goToUserCenter;
	}

	public LoginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		final LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot is true, so the layout's children become children of this FrameLayout and
		// the findViewById calls below search this view.
		inflater.inflate(R.layout.view_login, this, true);
		usernameEdit = (EditText) findViewById(R.id.editText_login_username);
		passwordEdit = (EditText) findViewById(R.id.editText_login_password);
		loginButton = (Button) findViewById(R.id.button_login_login);
		forgetPasswordText = (TextView) findViewById(R.id.textView_login_forget_password);
		registerText = (TextView) findViewById(R.id.textView_login_register);
		logoImage = (ImageView) findViewById(R.id.imageView_login_logo);
		quickLoginText = (TextView) findViewById(R.id.textView_quick_login_describe);
		backButton = (Button) findViewById(R.id.button_login_back);
		usernameClearView = findViewById(R.id.relativeLayout_login_username_clear);
		passwordClearView = findViewById(R.id.relativeLayout_login_password_clear);
		settingButton = findViewById(R.id.button_login_setting);
		feedbackButton = (Button) findViewById(R.id.button_login_feedback);

		// All of these views share onClick, which tells them apart by view id.
		passwordClearView.setOnClickListener(this);
		usernameClearView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);

		passwordEdit.addTextChangedListener(textWatcher);
		usernameEdit.addTextChangedListener(textWatcher);

		savedPasswordUsed = false;
		goToUserCenter = true;
	}

	public LoginView(Context context, AttributeSet attrs) {
		// Both shorter constructors chain here with defStyle 0, so every instance gets the same
		// wiring and defaults.
		this(context, attrs, 0);
	}

	public LoginView(Context context) {
		this(context, null, 0);
	}

	/**
	 * 显示与模式一致的已保存账号信息.
	 * 
	 */
	public void setLoginAccount(String account) {
		// Only the username text changes; the password field, savedPasswordUsed and loginMode keep
		// their values.
		usernameEdit.setText(account);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativeLayout_login_password_clear:
			// After clearing, the keyboard is reopened on the same field so the user can retype at
			// once.
			passwordEdit.setText("");
			AppUtils.showSoftInput(passwordEdit);
			break;

		case R.id.textView_login_forget_password:
			final Class<?> clazz = FindPasswordActivity.class;
			Intent intent = new Intent(getContext(), clazz);
			getContext().startActivity(intent);
			break;

		case R.id.relativeLayout_login_username_clear:
			// 清空用户名输入框
			usernameEdit.setText("");
			AppUtils.showSoftInput(usernameEdit);
			break;

		case R.id.button_login_back:
			// 返回按钮回到上一页
			activity.finish();
			break;

		case R.id.button_login_setting:
			// Clears the stored flag, if present, before the settings screen opens.
			if (AppUtils.isFlagSet("KEY_UPDATE_HIT_USER")) {
				AppUtils.removeFlag("KEY_UPDATE_HIT_USER");
			}
			activity.startActivity(new Intent(activity, SettingActivity.class));
			break;

		case R.id.button_login_login:
			// The typed name is compared with both cached account names; loginMode chooses the
			// action only when it is empty or matches one of them. Example: loginMode 2 and a name
			// equal to fastUser opens ChangeFastLoginPasswordActivity, while any other name goes
			// straight to doLogin.
			final String inputUser = usernameEdit.getEditableText().toString();
			final String normalUser = CacheUtil.getString("cache_n");
			final String fastUser = CacheUtil.getString("f_cache_n");
			// 用户名为空、与快速登录账号相同，或普通登录账号相同
			if (TextUtils.isEmpty(inputUser) || inputUser.equals(fastUser)
					|| inputUser.equals(normalUser) == true) {

				/** 处理登录模式的不同，根据不同模式区分。 */
				switch (loginMode) {

				// Modes -1, 0 and 1 all log in directly.
				case -1:
				case 0:
					doLogin();

					break;

				case 1:
					doLogin();
					break;

				case 2:
					// Mode 2 has a cached fast account, no full normal account and no required
					// password, so the password-change screen opens with the fast account name;
					// FLAG_ACTIVITY_NEW_TASK is added because getContext() need not be an
					// Activity.
					final Intent intent4 = new Intent(getContext(),
							ChangeFastLoginPasswordActivity.class);
					intent4.putExtra("KEY_DUODUO_ID",
							fastUser);
					intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent4);
					break;

				case 3:
				case 4:
					// Modes 3 and 4 have both accounts cached, so the conflict screen gets both
					// names in one Bundle.
					final Intent intent2 = new Intent(getContext(),
							FastLoginConflictActivity.class);
					final Bundle bundle = new Bundle();
					bundle.putString("ACCOUNT_NORMAL",
							normalUser);
					bundle.putString("ACCOUNT_FAST",
							fastUser);
					intent2.putExtras(bundle);
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent2);
					break;
				}
			} else {
				// 用户名新输的名字
				doLogin();
			}
			break;

		case R.id.button_login_feedback:
			activity.startActivity(new Intent(activity, FeedBackActivity.class));
			break;

		case R.id.textView_login_register: {
			// An analytics event is logged before the register screen opens.
			Analytics.onEvent(getContext(), "1806", "");
			final Intent intent3 = new Intent(getContext(),
					PhoneRegisterActivity.class);
			getContext().startActivity(intent3);
			break;
		}

		default:
			break;
		}
	}

	public void setButtonBackText(int resId) {
		backButton.setText(resId);
	}

	/**
	 * 检查输入后登录，密码为占位文本时使用已保存的密码.
	 * */
	private void doLogin() {
		/** 清除焦点，避免光标继续停留在文本框里。 */
		usernameEdit.clearFocus();
		passwordEdit.clearFocus();
		/** 屏蔽键盘。 */
		AppUtils.setSoftInputVisible(passwordEdit, false);
		AppUtils.setSoftInputVisible(usernameEdit, false);
		/** 对输入的账号和密码进行检查。 */
		if (usernameEdit.getText().length() == 0
				|| passwordEdit.getText().length() == 0) {
			// An empty username or password shows a toast and sends no request.
			Toast.makeText(activity,
					R.string.warning_user_or_password_empty, Toast.LENGTH_SHORT)
					.show();
		} else {
			// A username starting with '0', such as "0123", is rejected locally with the error
			// toast and never reaches AppUtils.login.
			if (usernameEdit.getText().toString().charAt(0) == '0') {
				Toast.makeText(activity,
						R.string.warning_user_or_password_error,
						Toast.LENGTH_SHORT).show();
			} else {
				String key;
				final String account = usernameEdit.getText().toString();
				final String rawPassword = passwordEdit.getText().toString();
				// If the field still holds the mask and this view filled it, the stored hash is
				// sent without rehashing: fillSavedPassword selects "f_cache_m", and
				// restoreSavedAccount's default branch selects "cache_m". Any edit to the field
				// makes the text differ from the mask, so the else branch hashes what was typed.
				if (rawPassword.equals(getResources().getString(
						R.string.text_saved_password))
						&& savedPasswordUsed != false) {
					if (fastPasswordSaved) {
						key = "f_cache_m";
					} else {
						key = "cache_m";
					}
					final String md5 = CacheUtil.getString(key);
					AppUtils.login(account, md5, new LoginViewCallback(this),
							true, getContext());
				} else {
					final String md5 = AppUtils.md5(rawPassword);
					AppUtils.login(account, md5, new LoginViewCallback(this),
							true, getContext());
				}
			}
		}
	}

	/**
	 * 设置{@link LoginView}的{@link Activity}.
	 * 
	 * @param activity
	 *            设置用的{@link Activity}.
	 */
	public void setActivity(Activity activity) {
		// Hosting inside an activity also switches the chrome: back is shown while setting and
		// feedback are hidden.
		backButton.setVisibility(View.VISIBLE);
		settingButton.setVisibility(View.GONE);
		feedbackButton.setVisibility(View.GONE);
		this.activity = activity;
	}

	/**
	 * 获得之前暂存的数据，即是否登录成功后需要跳转到用户中心。
	 */
	public final void readUserCenterFlag() {
		// Needs setActivity first; with no extras the current value is kept, and if the key is
		// missing from the extras the value becomes true.
		final Bundle bundle = activity.getIntent().getExtras();
		if (bundle != null) {
			goToUserCenter = bundle.getBoolean(
					"KEY_WILL_GOTO_USER_CENTER", true);
		}
	}

	/**
	 * 恢复原始账号输入。
	 */
	public final void restoreSavedAccount() {
		final String normalUser = CacheUtil.getString("cache_n");
		final String fastUser = CacheUtil.getString("f_cache_n");
		final String normalPassword = CacheUtil.getString("cache_m");
		final String fastPassword = CacheUtil.getString("f_cache_m");
		/** 检查sp保存的值，自动填充账户和修改登录页面模式。 */
		final boolean hasNormalData = TextUtils.isEmpty(normalUser) == false
				&& TextUtils.isEmpty(normalPassword) == false;
		final boolean hasFastData = TextUtils.isEmpty(fastUser) == false
				&& TextUtils.isEmpty(fastPassword) == false;
		// Mode table: fast only and no password required gives 2; fast only and required gives 1;
		// both and not required gives 4; both and required gives 3; no fast data gives -1.
		// Example: only "cache_n"/"cache_m" set leads to -1 and the default branch below.
		if (hasNormalData == false && hasFastData != false
				&& PasswordPrefs.isPasswordRequired() == false) {
			loginMode = 2;
		} else if (hasNormalData == false && hasFastData != false
				&& PasswordPrefs.isPasswordRequired() != false) {
			loginMode = 1;
		} else if (hasNormalData != false && hasFastData != false
				&& PasswordPrefs.isPasswordRequired() == false) {
			loginMode = 4;
		} else if (hasNormalData != false && hasFastData != false
				&& PasswordPrefs.isPasswordRequired() != false) {
			loginMode = 3;
		} else {
			loginMode = -1;
		}
		/** 判断模式状态，显示不同的数值。 */
		logoImage.setVisibility(View.VISIBLE);
		quickLoginText.setVisibility(View.GONE);

		switch (loginMode) {
		case 2:
			/** 获得上次登陆或修改的快速登录账号。 */
			final String userAccount = CacheUtil.getString("f_cache_n");
			// Mode 2 fills the fast account name and always masks the password with the fast hash
			// as its source.
			usernameEdit.setText(userAccount);
			fillSavedPassword();

			break;

		case 1:
			// 显示快速登录信息
			logoImage.setVisibility(View.GONE);
			quickLoginText.setVisibility(View.VISIBLE);
			/** 获得上次登陆或修改的快速登录账号。 */
			final String userAccount3 = CacheUtil.getString("f_cache_n");
			usernameEdit.setText(userAccount3);
			if (PasswordPrefs.isPasswordSet()) {
				fillSavedPassword();
			}

			break;

		default:
			// 使用普通模式，显示登录的布局
			final String cachePassword;
			String user;

			cachePassword = CacheUtil.getString("cache_m");
			// 使用SharePerference存储的最近登录用户名，作为登录时的默认用户名。
			user = CacheUtil.getString("cache_n");
			if (TextUtils.isEmpty(user) == false) {
				usernameEdit.setText(user);
				passwordEdit.requestFocus();
			}
			if (TextUtils.isEmpty(cachePassword) == false) {
				// The mask's source is the normal hash, and the cursor is placed at the end of the
				// mask; with no cached hash the field is emptied and the flag cleared, so whatever
				// is typed gets hashed.
				savedPasswordUsed = true;
				fastPasswordSaved = false;
				final String mask = getResources().getString(
						R.string.text_saved_password);
				passwordEdit.setText(mask);
				passwordEdit.setSelection(mask.length());
			} else {
				savedPasswordUsed = false;
				passwordEdit.setText("");
			}
			break;
		}
	}

	private void fillSavedPassword() {
		// Marks the fast hash as the source that doLogin sends for the mask text.
		savedPasswordUsed = true;
		fastPasswordSaved = true;
		passwordEdit.setText(R.string.text_saved_password);
	}
}
