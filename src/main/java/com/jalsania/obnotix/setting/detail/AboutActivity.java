/*
 * Shows the about screen. It fills in the version name from AppInfoUtil, hides the build-time
 * line, and routes taps on its three buttons through one onClick. The two microblog buttons each
 * open a URI read from string resources through an ACTION_VIEW intent, so the target pages are set
 * in resources and not in code. The home button only finishes the activity.
 */
package com.jalsania.obnotix.setting.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;

import unnamed.AppInfoUtil;
/**
 * @Description: 功能：关于
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private Button homeButton;
    // 腾讯微博
    private Button tencentMicroBlogButton;
    // 新浪微博
    private Button sinaMicroBlogButton;
    // 版本号
    private TextView versionView;
    // 编译时间
    private TextView buildTimeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_about);

        homeButton = (Button) findViewById(R.id.button_setting_about_home);
        tencentMicroBlogButton = (Button) findViewById(R.id.button_setting_about_tencent_microBlog);
        sinaMicroBlogButton = (Button) findViewById(R.id.button_setting_about_sina_microBlog);
        versionView = (TextView) findViewById(R.id.textView_setting_about_version);
        findViewById(R.id.textView_setting_about_company_name);
        buildTimeView = (TextView) findViewById(R.id.textView_setting_about_build_time);
        // The version text is read from the installed app through AppInfoUtil on every creation,
        // so it is not fixed in the layout.
        versionView.setText(AppInfoUtil.getVersionName(this));

        homeButton.setOnClickListener(this);
        tencentMicroBlogButton.setOnClickListener(this);
        sinaMicroBlogButton.setOnClickListener(this);
        // The build-time view is hidden, so nothing the layout puts in it is ever shown.
        buildTimeView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // This activity is the listener for all three buttons, so the view id picks the action,
        // and any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.button_setting_about_home:
                AboutActivity.this.finish();
                break;
            case R.id.button_setting_about_sina_microBlog:
                // The link is read from resources at tap time and parsed into a Uri, and the
                // system picks which app views it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.uri_setting_about_sina_microBlog))));
                break;
            case R.id.button_setting_about_tencent_microBlog:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.uri_setting_about_tencent_microBlog))));
                break;
            default:
                break;
        }
    }
}
