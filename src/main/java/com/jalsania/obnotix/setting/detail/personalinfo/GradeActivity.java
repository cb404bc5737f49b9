/*
 * Lists the grades of one school level as tappable rows and opens SchoolActivity for the tapped
 * grade. onCreate picks the grade string array from the level passed in KEY_SCHOOL_LEVEL, builds
 * one row per entry and gives each row an id that is a grade number across all levels. onClick
 * passes that number on as KEY_GRADE.
 */
package com.jalsania.obnotix.setting.detail.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;

public class GradeActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout contentLayout;
	/**
	 * 默认小学
	 */
	private int school = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must supply extras. Any level other than 0 or 1 falls to the high school
		// array below.
		school = getIntent().getExtras().getInt(
				PersonalInfoActivity.KEY_SCHOOL_LEVEL);
		// This screen reuses the personal info layout, so its title and back label are overwritten
		// next.
		setContentView(R.layout.activity_personalinfo);

		contentLayout = ((LinearLayout) findViewById(R.id.linearLayout_personal_info));

		((TextView) findViewById(R.id.text_personal_info_title))
				.setText(getString(R.string.text_personal_info_grade_title));
		((TextView) findViewById(R.id.button_personal_info_back))
				.setText(getString(R.string.text_back));

		int schoolArray;

		switch (school) {
		case 0:
			schoolArray = R.array.text_array_primary_school_grade;
			break;
		case 1:
			schoolArray = R.array.text_array_middle_school_grade;
			break;
		case 2:
			schoolArray = R.array.text_array_high_school_grade;
			break;
		default:
			schoolArray = R.array.text_array_high_school_grade;
			break;
		}

		String[] stringArray = getResources().getStringArray(schoolArray);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.item_setting_list, R.id.textView_setting_item_left,
				stringArray);
		for (int i = 0; i < stringArray.length; i++) {
			View view = adapter.getView(i, null, null);
			// Row ids number grades across levels: primary starts at 1, middle at 7 and high at
			// 10, so the second middle school row (i = 1) gets 8. formatSchoolInfo in
			// PersonalInfoActivity decodes the same ranges.
			switch(school){
			case 0:
				view.setId(i+1);
				break;
			case 1:
				view.setId(i+7);
				break;
			default:
				view.setId(i+10);
				break;
			}
			
			view.setOnClickListener(this);
			SettingActivity.setItemBackground(view, i, stringArray.length);

			contentLayout.addView(view);
			if (i != stringArray.length - 1) {
				SettingActivity.addDivider(contentLayout, this);
			}
		}

		this.findViewById(R.id.button_personal_info_back).setOnClickListener(
				this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_personal_info_back:
			finish();
			break;
		default:
			// Only ids 1 to 12 are grade rows; any other id is ignored.
			if(v.getId()>0&&v.getId()<=12){
				Intent intent = new Intent(this, SchoolActivity.class);
				intent.putExtra(SchoolActivity.KEY_GRADE, v.getId());
				startActivity(intent);
				AppUtils.applyOpenTransition(this);
			}
			break;
		}

	}

}
