/*
 * Hosts a phone-binding web page in the shared Cordova activity, setting the page address, cache
 * flag, single title and title type as extras on its own intent before super.onCreate runs.
 */
package com.jalsania.obnotix.account;

import android.content.Intent;
import android.os.Bundle;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;

public class BindPhoneActivity extends CommonCordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intent.putExtra("KEY_EXTRA_URL",
						"http://www.qa-app.example/wap/chongzhi/redirectToPhoneBinding");
		intent.putExtra("KEY_EXTRA_USE_CACHE",false);
		intent.putExtra("KEY_EXTRA_TITLES",new String[]{"绑定手机"});
		intent.putExtra("KEY_EXTRA_TITLE_TYPE", 0x01);
		
		super.onCreate(savedInstanceState);
	}

}
