/*
 * Shows one teacher's profile. The back button's label comes from an intent extra and falls back
 * to the text_back string when that extra is missing or empty. Teacher data either arrives
 * ready-made in the "teacherInfo" extra and is bound at once, or is fetched by uid through
 * ObnotixApi, with a callback holding this activity receiving the reply. All filling of views goes
 * through bindTeacherInfo.
 */
package com.jalsania.obnotix.question;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.ccxz.dadsa.R;

import unnamed.ImageDisplayer;
import unnamed.MessageTask;
import unnamed.ObnotixApi;
import unnamed.TeacherInfoCloseListener;
import unnamed.TeacherInfoNetCallback;

public class TeacherInfoActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_message);
        Button backButton = (Button) findViewById(R.id.button_setting_about_home);
        String backText = getIntent().getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT");
        backText = TextUtils.isEmpty(backText) ? Core.getInstance().getString(
                R.string.text_back) : backText;
        backButton.setText(backText);
        backButton.setOnClickListener(new TeacherInfoCloseListener(this));
        TeacherInfo teacherInfo = (TeacherInfo) getIntent().getExtras().get("teacherInfo");
        String teacherUid = getIntent().getStringExtra("key_teacher_uid");
        // A supplied TeacherInfo takes precedence over a uid. With neither, no request is made and
        // the views keep their layout defaults.
        if (teacherInfo != null) {
            showTeacherInfo(this, teacherInfo);
        } else if (teacherUid != null) {
            ObnotixApi.getTeacherInfo(new MessageTask("tuc", this, null), teacherUid,
                    new TeacherInfoNetCallback(this));
        }
    }

    /**
     * Static entry point that lets code outside this class fill the views, because bindTeacherInfo
     * is private.
     */
    public static void showTeacherInfo(TeacherInfoActivity activity, final TeacherInfo teacherInfo) {
        activity.bindTeacherInfo(teacherInfo);
    }

    private void bindTeacherInfo(final TeacherInfo teacherInfo) {
        ((TextView) findViewById(R.id.name)).setText(teacherInfo.name);
        ((TextView) findViewById(R.id.coursename)).setText(teacherInfo.identity);
        ImageDisplayer.displayImageAt(teacherInfo.headIconUrl, 0,
                (ImageView) findViewById(R.id.headicon_url));
        ((TextView) findViewById(R.id.intro_detail)).setText(teacherInfo.introDetail);
        ((TextView) findViewById(R.id.teachfeature)).setText(teacherInfo.teachFeature);
        ((TextView) findViewById(R.id.online_time)).setText(Html.fromHtml(String.format(
                getResources().getString(R.string.teach_info_data), teacherInfo.onlineTime,
                getResources().getString(R.string.hour))));
        ((TextView) findViewById(R.id.adoptpercent)).setText(Html.fromHtml(String.format(
                getResources().getString(R.string.teach_info_data), teacherInfo.adoptPercent
                        + getResources().getString(R.string.percent), "")));
        ((TextView) findViewById(R.id.anum)).setText(Html.fromHtml(String.format(
                getResources().getString(R.string.teach_info_data), teacherInfo.anum, "")));
    }
}
