/*
 * Shows one operating tip as a popup screen. onCreate reads the OperatingTips extra that the
 * notification attached, copies its texts, colours and destination into fields, and binds them to
 * the title, content and button views. The confirm button sends a logged-in user to
 * WebViewActivity with the tip's destination URL and title, and the close button only finishes.
 * The screen fades in when it opens and fades out on back.
 */
package com.jalsania.obnotix.operatetips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.OperatingTips;
import com.jalsania.obnotix.webview.WebViewActivity;
import com.ccxz.dadsa.R;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.UserManager;

public class OperateTipsActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private ImageButton closeButton;
    private OperatingTips tips;

    private String titleText;
    private String contentText;
    private String buttonText;
    private String destinationTitle;
    private String destinationUrl;

    private int titleColor;
    private int contentColor;
    private int buttonColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.onEvent(this, "9703", "");

        setContentView(R.layout.popup_window_entrance);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        Bundle bundle = getIntent().getExtras();
        // When the extra is absent, tips is null and the fields keep their defaults: the views get
        // null text and show nothing, and colour 0 makes the text fully transparent.
        tips = (OperatingTips) bundle.get("KEY_OPERATING_TIPS");

        if (tips != null) {
            titleText = tips.title.text;
            contentText = tips.content.text;
            buttonText = tips.buttonTitle.text;

            // Adding 0xff000000 gives an opaque alpha byte to a 24-bit RGB value, for example
            // 0x336699 becomes 0xff336699. This assumes the incoming colour has no alpha bits of
            // its own.
            titleColor = tips.title.color + 0xff000000;
            contentColor = tips.content.color + 0xff000000;
            buttonColor = tips.buttonTitle.color + 0xff000000;

            destinationTitle = tips.destination.title;
            destinationUrl = tips.destination.URL;
        }

        titleView = (TextView) findViewById(R.id.textView_entrance_pop_title);
        contentView = (TextView) findViewById(R.id.textView_entrance_pop_content);
        confirmButton = (Button) findViewById(R.id.button_entrance_pop_comfirm);
        closeButton = (ImageButton) findViewById(R.id.imageButton_entrance_pop_close);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        titleView.setText(titleText);
        contentView.setText(contentText);
        confirmButton.setText(buttonText);

        titleView.setTextColor(titleColor);
        contentView.setTextColor(contentColor);
        confirmButton.setTextColor(buttonColor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_entrance_pop_comfirm:
                // Without a login the popup stays open and the login screen starts. The user can
                // tap confirm again after logging in to continue.
                if (!UserManager.getInstance().isLoggedIn()) {
                    AppUtils.startLogin(-1, Core.getInstance());
                    return;
                }
                Analytics.onEvent(this, "9704", "");

                Intent intent = new Intent(OperateTipsActivity.this, WebViewActivity.class);
                // The destination URL and title travel under the keys that WebViewActivity reads
                // as its page and heading.
                intent.putExtra("key_web_url", destinationUrl);
                intent.putExtra("key_web_title", destinationTitle);
                startActivity(intent);

                // Finishing after the web screen starts takes the popup off the back stack, so
                // pressing back on the web page does not return to it.
                finish();
                break;
            case R.id.imageButton_entrance_pop_close:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super, so the fade pair replaces the default exit animation of the
        // finishing screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
