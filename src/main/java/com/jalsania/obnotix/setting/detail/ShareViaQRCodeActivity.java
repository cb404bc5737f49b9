/*
 * Shows a QR-code share screen whose only handled interaction is a home button that closes the
 * activity.
 */
package com.jalsania.obnotix.setting.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

public class ShareViaQRCodeActivity extends BaseActivity implements View.OnClickListener {

    private Button homeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_share_via_qrcode);

        homeButton = (Button) findViewById(R.id.button_setting_share_via_qrcode_home);

        homeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall to default and are ignored.
        switch (v.getId()) {
            case R.id.button_setting_share_via_qrcode_home:
                finish();
                break;
            default:
                break;
        }
    }

}
