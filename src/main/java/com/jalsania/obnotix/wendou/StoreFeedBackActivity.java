/*
 * Lets the user write and submit store feedback. onCreate caps the text with
 * ChineseLengthFilter(900), routes the home, commit and notice views to onClick, sends root
 * touches to StoreFeedBackTouchListener and shows the keyboard. Commit requires trimmed text at
 * least 5 long, then sends the feedback, or for a logged-out user shows a one-button prompt
 * instead. The activity is its own XNetListener for the request: a failure with code -4 shows its
 * message, and success shows a thank-you dialog.
 */
package com.jalsania.obnotix.wendou;

import android.content.Context;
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
import unnamed.AppUtils;
import unnamed.ApplicationStatusManager;
import unnamed.ChineseLengthFilter;
import unnamed.ConfirmDialog;
import unnamed.DialogNetTag;
import unnamed.FileCache;
import unnamed.NetResponse;
import unnamed.ResultException;
import unnamed.StoreFeedBackCloseListener;
import unnamed.StoreFeedBackDialogListener;
import unnamed.StoreFeedBackTouchListener;
import unnamed.TitleConfirmDialog;
import unnamed.UserManager;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

public class StoreFeedBackActivity extends BaseActivity implements View.OnClickListener,
		XNetListener {
	private View rootView;
	private Button homeButton;
	private Button commitButton;
	private EditText contentEdit;
	private TextView noticeView;

	/**
	 * Static accessor that exposes the edit field to code outside the activity.
	 */
	public static EditText getContentEdit(StoreFeedBackActivity activity) {
		return activity.contentEdit;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.rootView = this.getLayoutInflater().inflate(R.layout.activity_store_feedback, null);
		setContentView(this.rootView);

		this.homeButton = (Button) findViewById(R.id.button_setting_feedback_home);
		this.commitButton = (Button) findViewById(R.id.button_setting_feedback_commit);
		this.contentEdit = (EditText) findViewById(R.id.editText_setting_feedback_content);
		this.noticeView = (TextView) findViewById(R.id.textView_store_notice);

		// ChineseLengthFilter decides how the 900 limit is counted.
		this.contentEdit.setFilters(new InputFilter[] { new ChineseLengthFilter(900) });

		this.homeButton.setOnClickListener(this);
		this.commitButton.setOnClickListener(this);
		this.noticeView.setOnClickListener(this);
		this.rootView.setOnTouchListener(new StoreFeedBackTouchListener(this));
		AppUtils.showSoftInput(this.contentEdit);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_setting_feedback_home:
			finish();
			break;
		case R.id.button_setting_feedback_commit:
			// empty serves as a single blocking flag. After the first check it is also set when
			// the trimmed text is under 5 long, so the send step runs only when both checks pass.
			// For example, text that trims to 3 characters shows the minimum-length toast with 5
			// inserted and sends nothing.
			boolean empty = TextUtils.isEmpty(AppUtils.trimText(contentEdit.getText().toString()));
			if (empty) {
				FileCache.showToast(this, getResources().getString(R.string.warning_feedback_content_required),
						Toast.LENGTH_SHORT);
			}

			if (!empty) {
				empty = AppUtils.trimText(contentEdit.getText().toString()).length() < 5;
				if (empty) {
					FileCache
							.showToast(
									this,
									StoreFeedBackActivity.this
											.getResources()
											.getString(R.string.warning_feedback_content_shortest_lenght_required,
													5),
									Toast.LENGTH_SHORT);
				}
			}

			if (!empty) {
	            // A logged-out user sees only a confirm button, labelled i_know, and its listener
	            // receives this activity; no request is sent from this path.
	            if (!UserManager.getInstance().isLoggedIn()) {
	                ConfirmDialog confirmDialog = new ConfirmDialog(this, new StoreFeedBackDialogListener(this), R.string.feed_back_prompt);
	                confirmDialog.hideCancelButton().setConfirmTextRes(R.string.i_know).dialog.show();
	            } else {
	                sendFeedback();
	            }
			}
			break;
		case R.id.textView_store_notice:
			AppUtils.openNotice(this);
			break;
		}
	}

	/**
	 * Static entry to the private sendFeedback for code outside this class.
	 */
	public static void commitFeedback(StoreFeedBackActivity activity) {
		activity.sendFeedback();
	}

	private void sendFeedback() {
		DialogNetTag tag = new DialogNetTag(
				"NET_SERVICE_UPLOAD_FEEDBACK", this,
				getResources().getString(R.string.text_waiting_commit_feedback));

		// The device fields are the manufacturer and model joined by a space, and "Android"
		// followed by the release with no space between.
		String model = Build.MANUFACTURER + " " + Build.MODEL;
		String osver = "Android" + Build.VERSION.RELEASE;
		String channel = AppInfoUtil.getChannel(this);

		// The message comes from the store_feedback_format resource filled with the formatted
		// server time and the raw, untrimmed edit text. This activity is the listener, and the
		// last two arguments are empty strings.
		ObnotixApi.sendFeedback(
		    tag,
                    getString(R.string.store_feedback_format, AppUtils.formatTime(ApplicationStatusManager.getInstance().getServerTime()), this.contentEdit.getText().toString()),
				model, osver, channel, this, "", "");

		// The keyboard is hidden after the request has been started.
		AppUtils.setSoftInputVisible(this.contentEdit, false);
	}

	@Override
	public final void onStart(XNetTag tag) {
	}

	@Override
	public final void onRequest(XNetTag tag, HttpUriRequest request) {
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable throwable) {
		Log.d("com.jalsania.mobile.learnanswer.feedBack activity",
				"network error: " + throwable.getMessage());
		Context context = this;
		// The throwable is cast to ResultException. Only code -4 shows its message in a toast;
		// other failures are only logged.
		ResultException exception = (ResultException) throwable;

		if(exception.getCode() == -4) {
		    Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onSuccess(XNetTag tag, String response, NetResponse results) {
	    // The thank-you dialog's close listener receives this activity.
	    TitleConfirmDialog confirmDialog = new TitleConfirmDialog(this, getString(R.string.thank_feedback_title), getString(R.string.thanks_feedback_content), new StoreFeedBackCloseListener(this));
	    confirmDialog.dialog.show();
	}

	@Override
	public final void onFinish(XNetTag tag) {
	}
}
