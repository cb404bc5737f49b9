/*
 * Lets the user pick one of three photo modes, numbered 0, 1 and 2, and marks the chosen row with
 * a selected image. On open, the mode stored under no_photo_mode (default 2) is passed to
 * ApplicationStatusManager and drawn. A click on a row applies and highlights the new mode and
 * logs an analytics event. Every click, the home button included, then closes the screen.
 */
package com.jalsania.obnotix.setting.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.ApplicationStatusManager;
import unnamed.ErrorReporter;
import unnamed.PreferenceStore;

import unnamed.Analytics;
public class PhotoModeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout enableLayout;
    private RelativeLayout disableLayout;
    private RelativeLayout autoLayout;
    private ImageView enableImage;
    private ImageView disableImage;
    private ImageView autoImage;
    private Button homeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_photomode);

        enableLayout = (RelativeLayout) findViewById(R.id.relativelayout_nophotomode_enable);
        disableLayout = (RelativeLayout) findViewById(R.id.relativelayout_nophotomode_disenable);
        autoLayout = (RelativeLayout) findViewById(R.id.relativelayout_nophotomode_auto);

        enableImage = (ImageView) findViewById(R.id.image_nophotomode_enable);
        disableImage = (ImageView) findViewById(R.id.image_nophotomode_disenable);
        autoImage = (ImageView) findViewById(R.id.image_nophotomode_auto);
        homeButton = (Button) findViewById(R.id.button_setting_photomode_home);

        // All three images are reset first because showSelectedMode only sets the chosen image and
        // never clears the others.
        clearSelection();
        // showSelectedMode also passes the mode to ApplicationStatusManager, so opening the screen
        // re-applies the stored value as well as drawing it.
        showSelectedMode(PreferenceStore.getInstance().getInt("no_photo_mode", 2));

        enableLayout.setOnClickListener(this);
        disableLayout.setOnClickListener(this);
        autoLayout.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Row ids map to modes enable = 1, disable = 2, auto = 0, so the numbers don't follow the
        // on-screen order.
        switch (v.getId()) {
            case R.id.relativelayout_nophotomode_enable:
                selectMode(1);
                break;
            case R.id.relativelayout_nophotomode_disenable:
                selectMode(2);
                break;
            case R.id.relativelayout_nophotomode_auto:
                selectMode(0);
                break;
            default:
                break;
        }
        // finish runs after the switch for any click, so both the home button and a mode choice
        // close the activity.
        finish();
    }

    private void clearSelection() {
        enableImage.setImageResource(R.drawable.setting_photo_mode_normal);
        disableImage.setImageResource(R.drawable.setting_photo_mode_normal);
        autoImage.setImageResource(R.drawable.setting_photo_mode_normal);
    }

    /**
     * A mode outside 0..2 is still passed to ApplicationStatusManager but leaves all three images
     * in the normal state.
     */
    private void showSelectedMode(int mode) {
        ApplicationStatusManager.getInstance().setNoPhotoMode(mode);
        switch (mode) {

            case 0:
                autoImage.setImageResource(R.drawable.setting_photo_mode_selected);
                break;
            case 1:
                enableImage.setImageResource(R.drawable.setting_photo_mode_selected);
                break;
            case 2:
                disableImage.setImageResource(R.drawable.setting_photo_mode_selected);
                break;
            default:
                break;
        }
    }

    private void selectMode(int mode) {
        clearSelection();
        showSelectedMode(mode);

        // The initial value matches mode 1's code, so a mode without a case still logs an event.
        String code = "1508";
        switch (mode) {
            case 0:
                code = "1507";
                break;
            case 1:
                code = "1508";
                break;
            case 2:
                code = "1509";
                break;
            default:
                break;
        }
        Analytics.onEvent(this, code, "");
    }
}
