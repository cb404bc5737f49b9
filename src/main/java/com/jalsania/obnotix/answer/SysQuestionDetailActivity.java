/*
 * Opens a system question's detail in the Cordova-based web activity. start packs the id, title
 * and type into an intent. onCreate turns them into the page URL and title extras before the base
 * activity is created.
 */
package com.jalsania.obnotix.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.network.entity.SubWebPage;

public class SysQuestionDetailActivity extends CommonCordovaActivity {
    private static String questionTypeKey = "key_system_question_type";
    /**
     * The title and id keys are literal strings shared with onCreate. The type key lives in
     * questionTypeKey.
     */
    public static void start(Context context, String questionId, String title, int questionType) {
        Intent intent = new Intent(context, SysQuestionDetailActivity.class);
        intent.putExtra("KEY_QUESTION_DETAIL_TITLE", title);
        intent.putExtra("KEY_QUESTION_ID", questionId);
        intent.putExtra(questionTypeKey, questionType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Intent intent = getIntent();
        String questionId = intent.getExtras().getString("KEY_QUESTION_ID");
        String title = intent.getExtras().getString("KEY_QUESTION_DETAIL_TITLE");
        // A missing type extra defaults to 0.
        int questionType = intent.getIntExtra(questionTypeKey, 0);
        SubWebPage webPage = resolveSubWebPage("SYSQA");
        // Builds the URL as the SYSQA page URL plus query parameters. For example, an id of 42 and
        // a type of 1 append ?qId=42&type=1. The id is appended as given, without escaping.
        intent.putExtra("KEY_EXTRA_URL", new StringBuilder(String.valueOf(webPage.url)).append("?qId=").append(questionId).append("&type=").append(questionType).toString());
        intent.putExtra("KEY_EXTRA_USE_CACHE", webPage.useWebLocalCache);
        intent.putExtra("KEY_EXTRA_TITLE_TYPE", 2);
        intent.putExtra("KEY_EXTRA_TITLES", new String[]{title});
        // The extras are put on this activity's own intent before super.onCreate, so they are
        // already there when the base class's onCreate runs.
        super.onCreate(bundle);
    }
}
