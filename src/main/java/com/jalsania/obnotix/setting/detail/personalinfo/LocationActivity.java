/*
 * Walks the user down a province, city and area chain, with one instance of this screen per level,
 * and saves the chosen location. Each instance reads its level from KEY_LOCATION, requests that
 * level's list, and shows rows whose ids are indexes into the loaded list. Picks accumulate in the
 * shared FileCache.cachedUser: the province click starts a fresh one, the city click fills the
 * city, and the area click sends updateSchoolInfo. When that update succeeds,
 * FileCache.currentUser is replaced and PersonalInfoActivity is started with the flag that asks it
 * to go on to school choice.
 */
package com.jalsania.obnotix.setting.detail.personalinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.AreasBean;
import com.jalsania.obnotix.network.entity.CitiesBean;
import com.jalsania.obnotix.network.entity.Location;
import com.jalsania.obnotix.network.entity.ProvinceBean;
import com.jalsania.obnotix.network.entity.UserExInfo;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;

import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppUtils;
import unnamed.FileCache;
import unnamed.NetResponse;
import unnamed.TipsXNetTag;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

public class LocationActivity extends BaseActivity implements View.OnClickListener,
		XNetListener {
	public static final String KEY_LOCATION = "KEY_LOCATION";
	public static final String KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION = "KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION";

	/**
	 * The level of this screen is 0 for province, 1 for city and 2 for area. It is also the index
	 * into text_array_location for the title.
	 */
	private int locationLevel;
	private LinearLayout contentLayout;
	private List<Location> locations;
	/**
	 * The flag is passed along unchanged through every level and back to PersonalInfoActivity,
	 * which opens school choice when it is true.
	 */
	private boolean gotoSchoolGradeAfterLocation = false;

	/**
	 * These are the ids of the catch-all province, city and area entries, filled from the province
	 * response. Picking that province skips the city and area levels.
	 */
	private int otherAreaId;
	private int otherCityId;
	private int otherProvinceId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);

		contentLayout = (LinearLayout) this
				.findViewById(R.id.linearLayout_location_content);

		Intent intent = this.getIntent();
		Bundle extras = intent.getExtras();
		// Without extras the level stays 0 and the flag stays false, so a bare launch starts at
		// the province list.
		if (extras != null) {
			locationLevel = extras.getInt(KEY_LOCATION);
			((TextView) this.findViewById(R.id.text_location_title))
					.setText(getResources().getStringArray(
							R.array.text_array_location)[locationLevel]);
			TextView button = (TextView) findViewById(R.id.button_location_back);
			// The back button shows the name of the screen it returns to: personal info for the
			// province level, otherwise the previous level's title.
			if (locationLevel == 0) {
				button.setText(getString(R.string.text_personal_info_title));
			} else {
				button.setText(getResources().getStringArray(
						R.array.text_array_location)[locationLevel - 1]);
			}
			gotoSchoolGradeAfterLocation = extras
					.getBoolean(KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION);
		}

		this.findViewById(R.id.button_location_back).setOnClickListener(this);

		// The city and area requests read ids that earlier levels' clicks stored in
		// FileCache.cachedUser. Any other level requests nothing.
		switch (locationLevel) {
		case 0:
			ObnotixApi.getProvinces(new TipsXNetTag("NET_GET_DATA_PROVINCES",
					this), this);
			break;
		case 1:
			ObnotixApi.getCities(new TipsXNetTag("NET_GET_DATA_CITIES", this),
					FileCache.cachedUser.provinceId, this);
			break;
		case 2:
			ObnotixApi.getAreas(new TipsXNetTag("NET_GET_DATA_AREAS", this),
					FileCache.cachedUser.cityId, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_location_back:
			finish();
			break;
		default:
			// onSuccess set row ids to list positions, so the id indexes locations directly.
			int id = v.getId();
			switch (locationLevel) {
			case 0:
				// The catch-all province fills city and area with the catch-all ids and names,
				// then saves at once instead of opening the city level.
				if(otherProvinceId==locations.get(id).id){
					Intent intent = new Intent(this, LocationActivity.class);
					intent.putExtra(LocationActivity.KEY_LOCATION,
							locationLevel + 1);
					FileCache.cachedUser = new UserExInfo();
					FileCache.cachedUser.provinceId=otherProvinceId;
					FileCache.cachedUser.provinceName=locations.get(id).name;
					FileCache.cachedUser.cityId=otherCityId;
					FileCache.cachedUser.cityName="其他";
					FileCache.cachedUser.areaId=otherAreaId;
					FileCache.cachedUser.areaName="其他";
					ObnotixApi.updateSchoolInfo(
							new TipsXNetTag("NET_UPDATE_LOCATION", this),
							FileCache.cachedUser.provinceId, FileCache.cachedUser.provinceName,
							FileCache.cachedUser.cityId, FileCache.cachedUser.cityName,
							FileCache.cachedUser.areaId, FileCache.cachedUser.areaName,
							LocationActivity.this);
				}else{
					// A fresh UserExInfo drops whatever an earlier pass left behind before the
					// province is recorded.
					FileCache.cachedUser = new UserExInfo();
					FileCache.cachedUser.provinceId=locations.get(id).id;
					FileCache.cachedUser.provinceName=locations.get(id).name;
					Intent intent = new Intent(this, LocationActivity.class);
					intent.putExtra(LocationActivity.KEY_LOCATION,
							locationLevel + 1);
					intent.putExtra(
							LocationActivity.KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION,
							this.gotoSchoolGradeAfterLocation);
					startActivity(intent);
					AppUtils.applyOpenTransition(this);
				}
				break;
			case 1:
				// The city is added to the UserExInfo that the province level created; the area
				// level reads cityId from it.
				FileCache.cachedUser.cityId=locations.get(id).id;
				FileCache.cachedUser.cityName=locations.get(id).name;
				Intent intent = new Intent(this, LocationActivity.class);
				intent.putExtra(KEY_LOCATION, locationLevel + 1);
				intent.putExtra(
						KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION,
						this.gotoSchoolGradeAfterLocation);
				startActivity(intent);
				AppUtils.applyOpenTransition(this);
				break;
			case 2:
				// At the last level the location is complete, so it is sent. The screen only
				// changes when onSuccess sees NET_UPDATE_LOCATION.
				FileCache.cachedUser.areaId = locations.get(id).id;
				FileCache.cachedUser.areaName = locations.get(id).name;
				ObnotixApi.updateSchoolInfo(
						new TipsXNetTag("NET_UPDATE_LOCATION", this),
						FileCache.cachedUser.provinceId, FileCache.cachedUser.provinceName,
						FileCache.cachedUser.cityId, FileCache.cachedUser.cityName,
						FileCache.cachedUser.areaId, FileCache.cachedUser.areaName,
						this);
				break;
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

	@SuppressLint("ShowToast")
	@Override
	public final void onSuccess(XNetTag tag, String result, NetResponse response) {
		// The tag must match this screen's level, so only a reply to this instance's own list
		// request is drawn.
		if ((locationLevel == 0 && "NET_GET_DATA_PROVINCES".equals(tag
				.getName()))
				|| (locationLevel == 1 && "NET_GET_DATA_CITIES".equals(tag
						.getName()))
				|| (locationLevel == 2 && "NET_GET_DATA_AREAS".equals(tag
						.getName()))) {
			if (response instanceof ProvinceBean) {
				locations = ((ProvinceBean) response).value.provinces;
				otherAreaId=((ProvinceBean)response).value.otherAreaId;
				otherCityId=((ProvinceBean)response).value.otherCityId;
				otherProvinceId=((ProvinceBean)response).value.otherProvincId;
			} else if (response instanceof CitiesBean) {
				locations = ((CitiesBean) response).value.cities;
			} else if (response instanceof AreasBean){
				locations = ((AreasBean) response).value.areas;
			}else{
				// A reply of any other type leaves the list empty.
				return;
			}
			String[] ls = new String[locations.size()];
			for (int i = 0; i < ls.length; i++) {
				ls[i] = locations.get(i).name;
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.item_setting_list,
					R.id.textView_setting_item_left, ls);
			for (int i = 0; i < ls.length; i++) {
				View view = adapter.getView(i, null, null);
				// The id is the list index, which onClick uses to look the entry up again.
				view.setId(i);
				SettingActivity.setItemBackground(view, i, ls.length);
				view.setOnClickListener(this);
				contentLayout.addView(view);
				if (i != ls.length - 1) {
					SettingActivity.addDivider(contentLayout, this);
				}
			}

		}else if("NET_UPDATE_LOCATION".equals(tag.getName())){
			Toast.makeText(this, getString(R.string.text_location_set_success), Toast.LENGTH_SHORT).show();
			// The new current user keeps only the location: the school name is emptied and the
			// grade set to 0, so an old school is never shown with a new location.
			FileCache.currentUser = new UserExInfo(
					FileCache.cachedUser.provinceId,
					FileCache.cachedUser.provinceName,
					FileCache.cachedUser.cityId, FileCache.cachedUser.cityName,
					FileCache.cachedUser.areaId, FileCache.cachedUser.areaName,
					"",0);
			
			Intent intent = new Intent(this, PersonalInfoActivity.class);
			intent.putExtra(KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION,
					this.gotoSchoolGradeAfterLocation);
			startActivity(intent);
			finish();
		}
	}

}
