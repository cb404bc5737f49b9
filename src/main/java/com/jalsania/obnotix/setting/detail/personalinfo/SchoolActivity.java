/*
 * Lets the user pick or type a school for the location and grade being edited, then saves it.
 * onCreate copies the location from FileCache.currentUser into FileCache.cachedUser with the grade
 * from KEY_GRADE, then requests the schools that match them. Typing filters and ranks that list
 * through SchoolMatchScore, and tapping a row copies its name into the edit box. Save sends the
 * school whose name equals the box text or, failing that, a new one with id 0 named by the typed
 * keyword. When the save succeeds, FileCache.currentUser gets the school and grade and
 * PersonalInfoActivity is started.
 */
package com.jalsania.obnotix.setting.detail.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.School;
import com.jalsania.obnotix.network.entity.SchoolsBean;
import com.jalsania.obnotix.network.entity.UserExInfo;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppUtils;
import unnamed.FileCache;
import unnamed.MessageTask;
import unnamed.NetResponse;
import unnamed.SchoolListAdapter;
import unnamed.SchoolMatchScore;
import unnamed.TipsXNetTag;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

public class SchoolActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener, XNetListener {

	/**
	 * Extra key for the grade number, 1 to 12, that GradeActivity takes from the row id.
	 */
	public static final String KEY_GRADE = "KEY_GRADE";

	private EditText searchEdit;
	private RelativeLayout clearLayout;

	/**
	 * The last text typed. When it is empty or null, the full list is shown without a leading
	 * keyword row.
	 */
	private String keyword;

	private School selectedSchool = null;

	private List<School> schools = null;
	/**
	 * The ranked matches for the current keyword. List position p maps to index p - 1 here,
	 * because row 0 shows the keyword itself.
	 */
	private List<School> matchedSchools = null;

	private ListView schoolListView;

	private SchoolListAdapter suggestAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_school);

		schoolListView = (ListView) findViewById(R.id.listView_school);

		searchEdit = (EditText) findViewById(R.id.editText_school);
		clearLayout = (RelativeLayout) findViewById(R.id.relativeLayout_school_clear);

		// Requires a current user and a KEY_GRADE extra. The school name starts empty until save.
		FileCache.cachedUser = new UserExInfo(FileCache.currentUser.provinceId,
				FileCache.currentUser.provinceName,
				FileCache.currentUser.cityId, FileCache.currentUser.cityName,
				FileCache.currentUser.areaId, FileCache.currentUser.areaName,
				"", getIntent().getExtras().getInt(KEY_GRADE));

		// The list is empty until the server's school list arrives, so typing before then matches
		// nothing.
		schools = new ArrayList<School>();

		findViewById(R.id.button_school_back).setOnClickListener(this);
		findViewById(R.id.button_school_save).setOnClickListener(this);
		clearLayout.setOnClickListener(this);

		searchEdit.addTextChangedListener(this);

		schoolListView.setOnItemClickListener(this);

		ObnotixApi.getSchools(new TipsXNetTag("NET_GET_DATA_SCHOOLS", this),
				FileCache.cachedUser.provinceId, FileCache.cachedUser.cityId,
				FileCache.cachedUser.areaId, FileCache.cachedUser.grade,
				SchoolActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_school_back:
			finish();
			break;
		case R.id.button_school_save:
			int i = 0;
			// An exact name match reuses the server's school together with its id.
			for (; i < schools.size(); i++) {
				if (searchEdit.getText().toString()
						.equals(schools.get(i).schoolName)) {
					selectedSchool = schools.get(i);
					break;
				}
			}
			// Reaching the end means there was no exact match. A non-empty keyword becomes a new
			// school with id 0, while an empty one leaves nothing to save.
			if (i >= schools.size()) {
				// 新建一个学校的实体
				if (!TextUtils.isEmpty(keyword)) {
					selectedSchool = new School();
					selectedSchool.schoolId = 0;
					selectedSchool.schoolName = keyword;
				} else {
					selectedSchool = null;
				}
			}

			if (selectedSchool != null) {
				ObnotixApi.updateSchoolInfoWithGrade(
						new MessageTask("NET_UPDATE_SCHOOL", this,
								R.string.text_school_saving),
						FileCache.cachedUser.provinceId,
						FileCache.cachedUser.provinceName,
						FileCache.cachedUser.cityId,
						FileCache.cachedUser.cityName,
						FileCache.cachedUser.areaId,
						FileCache.cachedUser.areaName,
						FileCache.cachedUser.grade, selectedSchool.schoolId,
						selectedSchool.schoolName, SchoolActivity.this);
			} else {
				Toast.makeText(this, getString(R.string.warning_input_school),
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.relativeLayout_school_clear:
			// The text watcher reacts to this by hiding the clear button and restoring the full
			// list.
			searchEdit.setText("");
		default:
			break;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty box hides the clear button and brings up the keyboard.
		if (s.length() == 0) {
			clearLayout.setVisibility(View.INVISIBLE);
			AppUtils.showSoftInput(searchEdit);
		} else {
			clearLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// keyword must be set before showSchools runs, because showSchools chooses its layout from
		// it. This also runs when a row tap sets the text.
		keyword = s.toString();

		if (keyword.length() > 0) {
			ArrayList<SchoolMatchScore> matched = new ArrayList<SchoolMatchScore>();
			for (int i = 0; i < schools.size(); i++) {
				SchoolMatchScore sms = new SchoolMatchScore(this, schools.get(i), keyword);
				// Schools with no match are dropped, and the rest are ordered by
				// SchoolMatchScore's own comparison.
				if (sms.matchCount > 0) {
					matched.add(sms);
				}
			}
			Collections.sort(matched);
			matchedSchools = new ArrayList<School>();
			for (int i = 0; i < matched.size(); i++) {
				School s1 = new School(matched.get(i));
				matchedSchools.add(s1);
			}
			showSchools(matchedSchools);

		} else {
			showSchools(schools);
		}

	}

	private void showSchools(List<School> sl) {
		String[] showString = null;
		if (TextUtils.isEmpty(keyword)) {
			showString = new String[sl.size()];
			for(int i=0;i<showString.length;i++){
				showString[i]=sl.get(i).schoolName;
			}
		} else {
			// With a keyword the list gets one extra leading row holding the keyword, so three
			// matches give four rows.
			showString = new String[sl.size()+1];
			showString[0]=keyword;
			for(int i=1;i<showString.length;i++){
				String temp=sl.get(i-1).schoolName;
				if (!TextUtils.isEmpty(keyword)) {
					String[] html = new String[temp.length()];

					// Each character of the name that occurs anywhere in the keyword is wrapped in
					// a red font tag, whatever its order. With keyword "AB", "CAB" becomes "C"
					// followed by a tagged "A" and a tagged "B".
					for (int j = 0; j < temp.length(); j++) {
						String a = String.valueOf(temp.charAt(j));
						if (keyword.contains(a)) {
							a = "<font color='red'>" + a + "</font>";
							html[j] = a;
						} else {
							html[j] = a;
						}
					}
					temp = "";
					for (int j = 0; j < html.length; j++) {
						temp += html[j];
					}
				}
				showString[i]=temp;
			}
			
		}
		suggestAdapter = new SchoolListAdapter(this, showString);
		schoolListView.setAdapter(suggestAdapter);
		suggestAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (parent.getId()) {
		case R.id.listView_school:
			if(TextUtils.isEmpty(keyword)){
				if (schools != null && schools.size() > position) {
					searchEdit.setText(schools.get(position).schoolName);
					// Puts the cursor at the end of the inserted name.
					Selection.setSelection(searchEdit.getText(), searchEdit
							.getText().toString().length());
				}
			}else{
				// Position 0 is the typed keyword row, which selects nothing.
				if(position!=0){
					if (matchedSchools.size()>position-1) {
						searchEdit.setText(matchedSchools.get(position-1).schoolName);
						Selection.setSelection(searchEdit.getText(), searchEdit
								.getText().toString().length());
					}
				}
				
			}
			break;
		}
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

		if ("NET_GET_DATA_SCHOOLS".equals(tag.getName())) {
			if (response instanceof SchoolsBean) {
				schools = ((SchoolsBean) response).value.schools;
				showSchools(schools);
			}
		} else if ("NET_UPDATE_SCHOOL".equals(tag.getName())) {
			Toast.makeText(this, getString(R.string.text_school_set_success),
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, PersonalInfoActivity.class);
			// onClick fixed selectedSchool before sending the request, so it names the saved
			// school.
			FileCache.currentUser = new UserExInfo(
					FileCache.cachedUser.provinceId,
					FileCache.cachedUser.provinceName,
					FileCache.cachedUser.cityId, FileCache.cachedUser.cityName,
					FileCache.cachedUser.areaId, FileCache.cachedUser.areaName,
					selectedSchool.schoolName, FileCache.cachedUser.grade);
			startActivity(intent);
			finish();
		}

	}

}
