/*
 * Collects feedback text, plus an account and phone number when the user is not logged in. It
 * sends them with the device model and the Android and app versions through
 * ObnotixApi.sendFeedback. onResume re-reads the login state from UserManager each time the screen
 * comes back and shows or hides the extra fields to match. Commit checks the trimmed text in two
 * steps before sending, and success opens a thank-you dialog. The static getters give other
 * classes that hold the activity access to its private edit fields.
 */
package com.jalsania.obnotix.setting.detail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppInfoUtil;
import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.FeedBackCloseListener;
import unnamed.FeedBackTouchListener;
import unnamed.FileCache;
import unnamed.LengthFilter;
import unnamed.MessageTask;
import unnamed.NetResponse;
import unnamed.TitleConfirmDialog;
import unnamed.UserManager;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

/**
 * @Description: 功能：系统设置
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, XNetListener {
	private Button homeButton;
	private Button commitButton;
	private EditText contentEdit;
	private TextView helpView;
	private EditText accountEdit;
	private EditText telEdit;
	private View promptView;
	private View emptyView;

	private View rootView;

	/**
	 * These static accessors hand out the private fields to code that is given the activity, such
	 * as listeners built with this.
	 */
	public static EditText getContentEdit(FeedBackActivity activity) {
		return activity.contentEdit;
	}

	public static EditText getAccountEdit(FeedBackActivity activity) {
		return activity.accountEdit;
	}

	public static EditText getTelEdit(FeedBackActivity activity) {
		return activity.telEdit;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.rootView = getLayoutInflater().inflate(
				R.layout.activity_setting_feedback, null);
		setContentView(rootView);
		homeButton = (Button) findViewById(R.id.button_setting_feedback_home);
		commitButton = (Button) findViewById(R.id.button_setting_feedback_commit);
		contentEdit = (EditText) findViewById(R.id.editText_setting_feedback_content);
		helpView = (TextView) findViewById(R.id.textView_setting_feedback_help);
		accountEdit = (EditText) findViewById(R.id.editText_setting_feedback_account);
		telEdit = (EditText) findViewById(R.id.editText_setting_feedback_tel);
		promptView = findViewById(R.id.editText_setting_feedback_prompt);
		emptyView = findViewById(R.id.empty_view);

		// Only the content field gets the LengthFilter; the account and phone fields have no
		// filter from this code.
		InputFilter[] filters = { new LengthFilter() };
		contentEdit.setFilters(filters);

		homeButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		helpView.setOnClickListener(this);
		rootView.setOnTouchListener(new FeedBackTouchListener(this));
		AppUtils.showSoftInput(contentEdit);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This is checked on every resume, not just at creation, so the extra fields follow the
		// login state whenever the screen returns.
		boolean hasAccount = UserManager.getInstance().isLoggedIn();
		if (!hasAccount) {
			accountEdit.setVisibility(View.VISIBLE);
			telEdit.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.VISIBLE);
			// When the user is not logged in, emptyView is INVISIBLE and keeps its space. When
			// logged in, every extra view is GONE and takes no space.
			emptyView.setVisibility(View.INVISIBLE);
		} else {
			accountEdit.setVisibility(View.GONE);
			telEdit.setVisibility(View.GONE);
			promptView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
		contentEdit.requestFocus();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_setting_feedback_home: {
			FeedBackActivity.this.finish();
			break;
		}
		case R.id.button_setting_feedback_commit: {
			boolean canBePassed = true;
			// Both checks use the text after AppUtils.trimText. Blank input fails the first check
			// and gives the required-content toast.
			if (TextUtils.isEmpty(AppUtils.trimText(contentEdit.getText()
					.toString()))) {
				FileCache.showToast(this, getResources().getString(
						R.string.warning_feedback_content_required),
						Toast.LENGTH_SHORT);
				canBePassed = false;
			}
			if (canBePassed) {
				// The minimum is 5, and the same 5 is passed as the format argument of the
				// warning. For example, content that trims to "ok" has length 2, is below 5, and
				// is rejected.
				if (AppUtils.trimText(contentEdit.getText().toString())
						.length() < 5) {
					FileCache.showToast(this, getResources().getString(
							R.string.warning_feedback_content_shortest_lenght_required, 5),
							Toast.LENGTH_SHORT);
					canBePassed = false;
				}
				if (canBePassed) {
					MessageTask mTask = new MessageTask(
							"NET_SERVICE_UPLOAD_FEEDBACK", this,
							getResources().getString(
									R.string.text_waiting_commit_feedback));
					// The raw, untrimmed text is what gets sent; trimming only feeds the checks
					// above.
					String suggestion = contentEdit.getText().toString();
					// The model is the manufacturer and model joined by one space. The version has
					// no space after "Android", so release "9" gives "Android9".
					String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;
					String androidVersion = "Android" + Build.VERSION.RELEASE;
					String appVersion = AppInfoUtil.getVersionName(this);
					// The account and phone are read even when their fields are hidden for a
					// logged-in user.
					String accountOfPhoneNumberToBeBound = accountEdit
							.getText().toString();
					String phoneNumberToBeBound = telEdit.getText().toString();
					ObnotixApi.sendFeedback(mTask, suggestion, phoneModel,
							androidVersion, appVersion, this,
							accountOfPhoneNumberToBeBound, phoneNumberToBeBound);
					AppUtils.setSoftInputVisible(contentEdit, false);
				}
			}
			break;
		}
		case R.id.textView_setting_feedback_help: {
			Analytics.onEvent(this, "1702", "");
			// Help opens HelpActivity and passes this screen's title as its back-button text.
			Intent intent = new Intent(getApplicationContext(),
					HelpActivity.class);
			intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT",
					this.getString(R.string.text_setting_feedback_title));
			this.startActivity(intent);
			break;
		}
		}
	}

	@Override
	public final void onSuccess(XNetTag tag, String content, NetResponse response) {
		// The dialog's close listener is given this activity, so what happens after closing is
		// left to FeedBackCloseListener.
		TitleConfirmDialog dialog = new TitleConfirmDialog(this,
				getString(R.string.thank_feedback_title),
				getString(R.string.thanks_feedback_content),
				new FeedBackCloseListener(this));
		dialog.dialog.show();
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable error) {
		// A failure is only logged, and the user sees no message from this screen.
		Log.d("com.jalsania.mobile.learnanswer.feedBack activity",
				"network error: " + error.getMessage());
	}

	@Override
	public final void onFinish(XNetTag tag) {
	}

	@Override
	public final void onStart(XNetTag tag) {
	}

	@Override
	public final void onRequest(XNetTag tag, HttpUriRequest request) {
	}
}
