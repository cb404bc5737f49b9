/*
 * Opens a web-based page showing results for a keyword and search type, with fade transitions on
 * entry and exit.
 */
package com.jalsania.obnotix.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.network.entity.SubWebPage;

import java.net.URLEncoder;

import unnamed.TransitionDirection;

public class SearchResultCordovaActivity extends CommonCordovaActivity{

	public static void startSearchResult(Context context, String content, String type) {
        Intent intent = new Intent(context, SearchResultCordovaActivity.class);
        SubWebPage searchPage = CommonCordovaActivity.resolveSubWebPage("SEARCH");
        // The URL is the configured search page with kw URL-encoded and the type appended; the
        // cache flag and title type travel as separate extras.
        intent.putExtra("KEY_EXTRA_URL", searchPage.url + "?kw=" + URLEncoder.encode(content) + "&type=" + type);
        intent.putExtra("KEY_EXTRA_USE_CACHE", searchPage.useWebLocalCache);
        intent.putExtra("KEY_EXTRA_TITLE_TYPE", 0);
        context.startActivity(intent);
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both directions are set before super.onCreate runs.
        this.setEnterDirection(TransitionDirection.FADE_IN);
        this.setExitDirection(TransitionDirection.FADE_IN);
        super.onCreate(savedInstanceState);
    }

}
