/*
 * Opens the shop sub-page in the common Cordova activity and tells the page when the user logs in
 * while it is open.
 */
package com.jalsania.obnotix.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.network.entity.SubWebPage;

import unnamed.UserManager;

public class ShopCordovaWebViewActivty extends CommonCordovaActivity {
	/**
	 * The address is the SHOP page url plus a type query, e.g. tabIndex 2 gives url?type=2; title
	 * type 3 and the page's cache flag go as extras.
	 */
	public static void startShopPage(int tabIndex, Context context) {
		Intent intent = new Intent(context, ShopCordovaWebViewActivty.class);
		SubWebPage shopPage = resolveSubWebPage("SHOP");
		intent.putExtra("KEY_EXTRA_URL", shopPage.url + "?type=" + tabIndex);
		intent.putExtra("KEY_EXTRA_TITLE_TYPE", 3);
		intent.putExtra("KEY_EXTRA_USE_CACHE", shopPage.useWebLocalCache);
		context.startActivity(intent);
	}

	private boolean loggedIn = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loggedIn = UserManager.getInstance().isLoggedIn();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Fires loginEvent only on a change from logged out to logged in, then refreshes the
		// state, so each login fires once.
		if(!loggedIn && UserManager.getInstance().isLoggedIn()) {
			Log.d("WebView", "tiggle login event");
			webView.loadUrl("javascript:BtPublisher.fire('loginEvent','login',0);");
		}
		loggedIn = UserManager.getInstance().isLoggedIn();
	}
}
