/*
 * Settings screen for home-screen shortcuts and a search notification. Two buttons install
 * launcher shortcuts, one to the search screen and one to the OCR camera screen, each followed by
 * a success toast. A switch row shows or cancels the search notification and stores the choice
 * under notification_search, which defaults to true. The status bar is collapsed on every create
 * and on every new intent.
 */
package com.jalsania.obnotix.setting.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.ocr.OcrPhotoActivity;
import com.jalsania.obnotix.search.SearchActivity;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.FileCache;
import unnamed.PreferenceStore;
import unnamed.ShortcutInstaller;
import unnamed.SearchNotificationCreator;
import unnamed.ToggleListener;

public class ShortCutActivity extends BaseActivity implements View.OnClickListener, ToggleListener {

    /**
     * Read once in onCreate for the switch's initial state; later toggles go straight to the
     * preference and do not update this field.
     */
    private boolean searchNotifEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The collapse runs before super.onCreate, as it also runs before super.onNewIntent.
        SearchNotificationCreator.collapseStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_cut);

        searchNotifEnabled = PreferenceStore.getInstance().getBoolean("notification_search", true);

        Button mButtonAddSearch = (Button) findViewById(R.id.mButtonAddSearch);
        Button mButtonAddCamera = (Button) findViewById(R.id.mButtonAddCamera);
        mButtonAddCamera.setOnClickListener(this);
        mButtonAddSearch.setOnClickListener(this);
        findViewById(R.id.button_setting_back).setOnClickListener(this);

        SettingItemWithSwitchButtonView searchNotifSwitch =
                (SettingItemWithSwitchButtonView) findViewById(R.id.mSettingViewNotification);
        searchNotifSwitch.setContent("通知栏快捷搜索");
        searchNotifSwitch.setContentColor(getResources().getColor(R.color.black_setting_text));
        // The initial state is set before the listener is attached, so opening the screen neither
        // shows nor cancels the notification.
        searchNotifSwitch.setSwitchViewStatus(searchNotifEnabled);
        // onToggle matches on this id, so the two must stay the same.
        searchNotifSwitch.setId(1);
        searchNotifSwitch.setSwitchStatusChangedListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SearchNotificationCreator.collapseStatusBar(this);
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_setting_back:
                // Return to Setting
                startActivity(new Intent(this, SettingActivity.class));
                finish();
                break;
            case R.id.mButtonAddSearch:
                Intent addSearchIntent = new Intent(this, SearchActivity.class);
                // Shortcut intents are launched from the home screen, outside this activity, so
                // NEW_TASK is set.
                addSearchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // SearchActivity receives form_widget = 2 when opened from this shortcut; the
                // camera shortcut passes no extra.
                addSearchIntent.putExtra("form_widget", 2);
                ShortcutInstaller.install(R.string.text_shortcut_name_search, R.drawable.icon_shortcut_search, addSearchIntent);
                FileCache.showToast(getApplicationContext(), R.string.text_short_cut_add_success, Toast.LENGTH_SHORT);
                break;
            case R.id.mButtonAddCamera:
                Intent addCameraIntent = new Intent(this, OcrPhotoActivity.class);
                addCameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ShortcutInstaller.install(R.string.text_shortcut_name_shot, R.drawable.icon_shortcut_shot, addCameraIntent);
                FileCache.showToast(getApplicationContext(), R.string.text_short_cut_add_success, Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onToggle(int id, boolean enable) {
        switch (id) {
            case 1:
                if (enable) {
                    SearchNotificationCreator notificationCreator = new SearchNotificationCreator(this);
                    // The same id, 1000007, is used to show and to cancel, so turning the switch
                    // off removes the notification shown here.
                    AppUtils.showNotification(this, 1000007, notificationCreator.createNotification());
                } else {
                    AppUtils.cancelNotification(getApplicationContext(), 1000007);
                }
                // In both branches the preference is written after the notification is shown or
                // cancelled.
                PreferenceStore.getInstance().putBoolean("notification_search", enable);
                break;
            default:
                break;
        }
    }
}
