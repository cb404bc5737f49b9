/*
 * Hosts another user's profile page. onCreate reads the user id and follow flag, registers an
 * observer with the shared Notifier, wires the two title bars and back buttons, then hands the id
 * to the content view and starts its refresh. The content view reports back through the
 * Refreshable methods, which show or hide a loading dialog, while setTitleAlpha cross-fades the
 * solid and transparent title bars. The observer is removed again in onDestroy.
 */
package com.jalsania.obnotix.user.other.page;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import java.util.Observer;

import unnamed.LoadingDialog2;
import unnamed.Notifier;
import unnamed.OtherUserCancelListener;
import unnamed.OtherUserObserver;
import unnamed.Refreshable;
import unnamed.ViewAlphaHelper;

public class OtherUserActivity extends BaseActivity implements Refreshable,
		View.OnClickListener {
	private Drawable backDrawableWhite;
	private Drawable backDrawable;
	private Button backButton;// 返回
	private Button transparentBackButton;// 透明返回
	private String userId;// id
	private OtherUserView contentView;// 内容视图
	private View titleView;// 标题视图
	private View transparentTitleView;// 透明标题视图
	private LoadingDialog2 loadingDialog;// 内容加载条
	private boolean followable;// 用户可关注

	public static OtherUserView getContentView(OtherUserActivity activity) {
		return activity.contentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_user);

		// A saved state takes priority over the launching intent, so a recreated activity keeps
		// the same user; followable defaults to true in both cases.
		if (savedInstanceState != null) {
			userId = savedInstanceState.getString("KEY_OTHER_USER_ID");
			followable = savedInstanceState.getBoolean(
					"KEY_OTHER_USER_FOLLOWABLE", true);
		} else {
			userId = getIntent().getStringExtra("KEY_OTHER_USER_ID");
			followable = getIntent().getBooleanExtra(
					"KEY_OTHER_USER_FOLLOWABLE", true);
		}
		backDrawableWhite = getResources().getDrawable(
				R.drawable.image_title_back_white);
		backDrawableWhite.setBounds(0, 0, backDrawableWhite.getMinimumWidth(),
				backDrawableWhite.getMinimumHeight());
		backDrawable = getResources().getDrawable(R.drawable.image_title_back);
		backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(),
				backDrawable.getMinimumHeight());

		if (userId == null) {
			Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
			finish();
		}

		userObserver = new OtherUserObserver(this);
		Notifier.getInstance().addObserver(userObserver);

		backButton = (Button) findViewById(R.id.button_other_user_back);
		transparentBackButton = (Button) findViewById(R.id.button_other_user_back_transparent);
		this.contentView = (OtherUserView) findViewById(R.id.otherUserView_other_user_content);
		this.transparentTitleView = findViewById(R.id.relativeLayout_other_user_title_transparent);
		this.titleView = findViewById(R.id.relativeLayout_other_user_title);
		// Both title bars start fully transparent until setTitleAlpha is first called.
		ViewAlphaHelper.setViewAlpha(this.titleView, 0);
		ViewAlphaHelper.setViewAlpha(this.transparentTitleView, 0);

		// The back text comes only from the intent, never from saved state, and falls back to the
		// default back string.
		String backText = getIntent().getStringExtra(
				"KEY_TITLE_BUTTON_BACK_TEXT");
		if (backText == null) {
			backText = getString(R.string.text_back);
		}
		this.backButton.setText(backText);
		this.transparentBackButton.setText(backText);

		backButton.setOnClickListener(this);
		transparentBackButton.setOnClickListener(this);
		contentView.setUserId(userId);
		contentView.setFollowable(followable);
		contentView.setOtherUserViewListener(this);
		contentView.refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (userObserver != null) {
			Notifier.getInstance().removeObserver(userObserver);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("KEY_OTHER_USER_ID", userId);
		outState.putBoolean("KEY_OTHER_USER_FOLLOWABLE", followable);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Set in onCreate and checked for null in onDestroy before it is removed from the Notifier.
	 */
	private Observer userObserver = null;

	/**
	 * The two alphas always sum to 1: an alpha of 0.3 gives the solid bar 0.3 and the transparent
	 * bar 0.7.
	 */
	public final void setTitleAlpha(float alpha) {
		ViewAlphaHelper.setViewAlpha(this.titleView, alpha);
		ViewAlphaHelper.setViewAlpha(this.transparentTitleView, 1.0f - alpha);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_other_user_back:
		case R.id.button_other_user_back_transparent:
			finish();
			break;
		}
	}

	@Override
	public void showLoading() {
		// The dialog is created once and reused; cancelling it runs the cancel listener bound to
		// this activity.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog2(this);
			loadingDialog.setCancelable(true);
			loadingDialog.setOnCancelListener(new OtherUserCancelListener(this));
		}
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		// Does nothing if showLoading was never called.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
