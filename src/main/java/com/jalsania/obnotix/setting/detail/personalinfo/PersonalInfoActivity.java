/*
 * Shows the personal info menu, whose first row opens location choice and second row opens school
 * choice, with the current values printed on the right. The values come from
 * FileCache.currentUser; getMyExInfo fetches it when it is absent, and refreshInfo redraws the
 * rows. School choice needs a location first. Without one, a toast is shown and location choice
 * opens with a flag that LocationActivity carries through and hands back in a new intent, where
 * onNewIntent opens school choice. formatSchoolInfo also turns a grade number from 1 to 12 into
 * its level's grade name.
 */
package com.jalsania.obnotix.setting.detail.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.MyExInfoBean;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppUtils;
import unnamed.FileCache;
import unnamed.NetResponse;
import unnamed.TipsXNetTag;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

public class PersonalInfoActivity extends BaseActivity implements
		View.OnClickListener, XNetListener {
	/**
	 * GradeActivity reads this extra key to get the chosen school level.
	 */
	public static final String KEY_SCHOOL_LEVEL = "KEY_SCHOOL_LEVEL";
	public static final String KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION = "KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION";

	private LinearLayout contentLayout;

	private TextView locationText;

	private TextView schoolText;

	private boolean gotoSchoolAfterLocation = false;

	/**
	 * The field is static, so it holds across instances. Only refreshInfo sets it, and
	 * openSchoolLevel checks it.
	 */
	private static boolean hasLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfo);

		contentLayout = (LinearLayout) findViewById(R.id.linearLayout_personal_info);

		String[] stringArray = this.getResources().getStringArray(
				R.array.text_array_personal_info);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.item_setting_list, R.id.textView_setting_item_left,
				stringArray);

		for (int i = 0; i < stringArray.length; i++) {
			View view = adapter.getView(i, null, null);
			// Row ids are positions, matched by cases 0 and 1 in onClick.
			view.setId(i);
			view.setOnClickListener(this);
			switch (i) {
			case 0:
				// The right-hand text views of rows 0 and 1 are kept so refreshInfo can update
				// them.
				locationText = (TextView) view
						.findViewById(R.id.textView_setting_item_right);
				break;
			case 1:
				schoolText = (TextView) view
						.findViewById(R.id.textView_setting_item_right);
				break;
			case 2:
				break;
			default:
				break;
			}
			SettingActivity.setItemBackground(view, i, stringArray.length);

			contentLayout.addView(view);
			// 最后一个条目后面不需要分隔线
			if (i != stringArray.length - 1) {
				SettingActivity.addDivider(contentLayout, this);
			}
		}

		findViewById(R.id.button_personal_info_back).setOnClickListener(this);
		// refreshInfo needs a current user, so when none is cached it waits for the server reply.
		if(FileCache.currentUser==null){
			ObnotixApi
			.getMyExInfo(new TipsXNetTag("NET_GET_DATA_MY_EX_INFO", this), this);
		}else{
			refreshInfo();
		}
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// LocationActivity and SchoolActivity set FileCache.currentUser before starting this
		// screen, so the redraw shows their saved values.
		refreshInfo();
		Bundle extActs = intent.getExtras();
		if (extActs != null) {
			
			Boolean goto_school = extActs.getBoolean(KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION);
			// The flag is true after a location save that began from a school request, so school
			// choice follows at once.
			if (goto_school) {
				openSchoolLevel();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 0:
			openLocation();
			break;
		case 1:
			openSchoolLevel();
			break;
		case R.id.button_personal_info_back:
			finish();
			break;
		}
	}

	private void openSchoolLevel() {
		if (!hasLocation) {
			Toast.makeText(this,
					getString(R.string.text_school_set_location_first),
					Toast.LENGTH_SHORT).show();
			// The flag is sent with the location request so it comes back when the location is
			// saved.
			gotoSchoolAfterLocation = true;
			openLocation();
		} else {
			Intent intent = new Intent(this, SchoolLevelActivity.class);
			startActivity(intent);
			AppUtils.applyOpenTransition(this);
		}

	}

	private void openLocation() {
		Intent intent = new Intent(this, LocationActivity.class);
		intent.putExtra(LocationActivity.KEY_LOCATION, 0);
		intent.putExtra(
				LocationActivity.KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION,
				this.gotoSchoolAfterLocation);
		startActivity(intent);
		AppUtils.applyOpenTransition(this);
	}



	private void refreshInfo() {
		// Location counts as set only when all three names are present. Without it the school text
		// is blanked too.
		if (TextUtils.isEmpty(FileCache.currentUser.provinceName)
				|| TextUtils.isEmpty(FileCache.currentUser.cityName)
				|| TextUtils.isEmpty(FileCache.currentUser.areaName)) {
			hasLocation = false;
			locationText
					.setText("");
			schoolText.setText("");
		} else {
			hasLocation = true;
			locationText
					.setText(truncate(FileCache.currentUser.provinceName + "/"
							+ FileCache.currentUser.cityName + "/"
							+ FileCache.currentUser.areaName));
			if (TextUtils.isEmpty(FileCache.currentUser.newSchoolName)) {
				schoolText.setText("");
			} else {
				schoolText.setText(formatSchoolInfo(this,
						FileCache.currentUser.newSchoolName,
						FileCache.currentUser.grade));
			}
		}
	}

	/**
	 * The longest text shown on the right before it is cut.
	 */
	private static int maxNameLength = 10;

	private static String truncate(String name) {
		// For example, a 12-character text keeps its first 10 characters followed by "...".
		if (name.length() > maxNameLength)
			return name.substring(0, maxNameLength) + "...";
		return name;
	}

	public static String formatSchoolInfo(Context context, String schoolName,
			int grade) {
		String gradeStr;
		// Grades outside 1 to 12 give an empty grade part, so the result is the school name
		// followed by "/".
		if (grade <= 0 || grade > 12) {
			gradeStr = "";
		} else {
			int schoolArray;
			int index;

			// Grades 1 to 6 map to primary indexes 0 to 5, grades 7 to 9 to middle indexes 0 to 2,
			// and grades 10 to 12 to high indexes 0 to 2. For example, grade 8 reads index 1 of
			// the middle school array.
			if (grade < 7) {
				schoolArray = R.array.text_array_primary_school_grade;
				index = grade - 1;
			} else if (grade < 10) {
				schoolArray = R.array.text_array_middle_school_grade;
				index = grade - 7;
			} else {
				schoolArray = R.array.text_array_high_school_grade;
				index = grade - 10;
			}

			String[] stringArray = context.getResources().getStringArray(
					schoolArray);

			gradeStr = stringArray[index];
		}

		return truncate(schoolName + "/" + gradeStr);
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable error) {

	}

	@Override
	public final void onFinish(XNetTag tag) {

	}

	@Override
	public final void onRequest(XNetTag tag, HttpUriRequest request) {

	}

	@Override
	public final void onStart(XNetTag tag) {
	}

	@Override
	public final void onSuccess(XNetTag tag, String result, NetResponse response) {
		// The reply becomes the current user and the rows are redrawn.
		if ("NET_GET_DATA_MY_EX_INFO".equals(tag.getName())
				&& response instanceof MyExInfoBean) {
			FileCache.currentUser = ((MyExInfoBean) response).value.userExInfo;
			refreshInfo();
		}
	}
}
