/*
 * An invitation screen with three swipe tabs: share invite code, contacts and Sina Weibo, built by
 * createFragment and titled by getTabTitle. The "tag" Intent extra picks the opening tab. A
 * reference to the Weibo fragment is kept so activity results can be forwarded to it. The back
 * button finishes the screen, and the share button opens ShareViaAppActivity.
 */
package com.jalsania.obnotix.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.invite.contact.ContractFragment;
import com.jalsania.obnotix.invite.weibo.InviteSinaFragment;
import com.jalsania.obnotix.invite.wtcode.ShareInviteCodeFragment;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.jalsania.obnotix.swipetab.SwipeTabActivity;
import com.ccxz.dadsa.R;

import unnamed.Analytics;
import android.support.v4.app.Fragment;

public class InviteActivity extends SwipeTabActivity implements View.OnClickListener {
	private Button backButton;
	private ImageButton shareButton;

	/**
	 * The Weibo tab's fragment, refreshed whenever createFragment builds it, so onActivityResult
	 * reaches the current instance.
	 */
	private InviteSinaFragment sinaFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Index 2 is the position createFragment fills with InviteSinaFragment.
		sinaFragment = (InviteSinaFragment) fragments.get(2);

		backButton = (Button) findViewById(R.id.button_invite_back);
		shareButton = (ImageButton) findViewById(R.id.imageButton_invite_share);

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// Maps tag to tab: 1 opens Weibo (2), 0 opens contacts (1) and 3 opens the share code (0);
		// a missing or unknown tag leaves index 0.
		int tag = getIntent().getIntExtra("tag", -1);
		int index = 0;
		if (tag != -1) {
			switch (tag) {
				case 1:
					index = 2;
					break;
				case 0:
					index = 1;
					break;
				case 3:
					index = 0;
					break;
			}
		}

		setCurrentTab(index);
		selectTab(index);
	}

	@Override
	protected final int getTabCount() {
		return 3;
	}

	@Override
	protected final Fragment createFragment(int tabPosition) {
		// Positions outside 0 to 2 return null.
		BaseFragment fragment = null;

		switch (tabPosition) {
			case 0:
				fragment = new ShareInviteCodeFragment();
				break;
			case 1:
				fragment = new ContractFragment();
				break;
			case 2:
				sinaFragment = new InviteSinaFragment();

				fragment = sinaFragment;
				break;
		}

		return fragment;
	}

	@Override
	protected final String getTabTitle(int tabPosition) {
		String title = null;

		switch (tabPosition) {
			case 0:
				title = getString(R.string.text_invite_share_code);
				break;
			case 1:
				title = getString(R.string.text_invite_contract);
				break;
			case 2:
				title = getString(R.string.text_invite_sina_weibo);
				break;
		}

		return title;
	}

	@Override
	protected final View createTitleView() {
		return LayoutInflater.from(this).inflate(R.layout.title_invite, null);
	}

	@Override
	public final void onPageSelected(int tabPosition) {
		super.onPageSelected(tabPosition);

		// Analytics events fire only for the contacts and Weibo tabs; selecting tab 0 sends none.
		switch (tabPosition) {
			case 1:
				Analytics.onEvent(this, "3301",
						"");
				break;
			case 2:
				Analytics.onEvent(this, "3303",
						"");
				break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
			case R.id.button_invite_back:
				InviteActivity.this.finish();
				break;
			case R.id.imageButton_invite_share:
				Intent intent = new Intent(this, ShareViaAppActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("SHARE_FROM", 5);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Results are passed on to the Weibo fragment by hand, whichever tab is showing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (sinaFragment != null) {
			sinaFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
