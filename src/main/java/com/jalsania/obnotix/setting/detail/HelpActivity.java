/*
 * Shows a help list filled by HelpListAdapter, with a back button that finishes the activity. The
 * back button's text comes from the "KEY_TITLE_BUTTON_BACK_TEXT" extra, which FeedBackActivity
 * sets to its own title. When the extra is missing, the text_back string is used instead.
 */
package com.jalsania.obnotix.setting.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.HelpListAdapter;

/**
 * @Description: 功能：系统设置
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private Button homeButton;
	private ListView contentList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting_help);

		homeButton = (Button) findViewById(R.id.button_setting_help_home);
		contentList = (ListView) findViewById(R.id.listView_setting_help_content);

		homeButton.setOnClickListener(this);
		contentList.setOnItemClickListener(this);

		// The adapter is given both the activity and the list view it fills.
		HelpListAdapter mHelpListAdapter = new HelpListAdapter(this,
				contentList);
		contentList.setAdapter(mHelpListAdapter);

		String title = getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT");
		// A launch without the extra gets null here, which falls back to the plain back text.
		title = title == null ? getString(R.string.text_back) : title;
		homeButton.setText(title);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_setting_help_home:
			HelpActivity.this.finish();
			break;
		}
	}

	/**
	 * Item taps reach this listener but cause no action here.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
	}

}
