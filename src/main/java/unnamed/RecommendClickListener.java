/*
 * On click, records an analytics event and opens the web view screen with a title from the
 * settings string array and a URL from resources, then applies the shared open transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.webview.WebViewActivity;
import com.ccxz.dadsa.R;

/**
 * 推荐点击监听
 */
public final class RecommendClickListener implements View.OnClickListener {
    private SettingActivity settingActivity;
    private final Activity activity;

    /**
     * 构造函数
     *
     * @param settingActivity 设置activity
     * @param activity        上下文
     */
    public RecommendClickListener(final SettingActivity settingActivity, final Activity activity) {
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Analytics.onEvent(activity, "1513", "");
        final Intent intent = new Intent(settingActivity.getApplicationContext(), WebViewActivity.class);
        // Index 1 is read, so the array must hold at least two items or this throws
        // ArrayIndexOutOfBoundsException.
        intent.putExtra("key_web_title", settingActivity.getResources().getStringArray(R.array.text_array_else_setting)[1]);
        intent.putExtra("key_web_url", settingActivity.getString(R.string.string_recommend_url));
        settingActivity.startActivity(intent);
        AppUtils.applyOpenTransition(activity);
    }

}
