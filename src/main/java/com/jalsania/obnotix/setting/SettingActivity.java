package com.jalsania.obnotix.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.account.BindPhoneActivity;
import com.jalsania.obnotix.account.BindPhoneFinishedActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.MyExInfoBean;
import com.jalsania.obnotix.setting.detail.ShortCutActivity;
import com.jalsania.obnotix.setting.detail.personalinfo.PersonalInfoActivity;
import com.jalsania.obnotix.util.widget.BadgeView;
import com.jalsania.obnotix.weibo.UnbindWeiboActivity;
import com.ccxz.dadsa.R;

import java.util.Observer;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AboutClickListener;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.ChangeNickNameClickListener;
import unnamed.ChangePasswordClickListener;
import unnamed.FileCache;
import unnamed.LogoutClickListener2;
import unnamed.FinishClickListener;
import unnamed.HelpClickListener;
import unnamed.LogoutClickListener;
import unnamed.NetResponse;
import unnamed.Notifier;
import unnamed.NotifSettingClickListener;
import unnamed.PasswordPrefs;
import unnamed.PersonalInfoClickListener;
import unnamed.PhotoModeAltClickListener;
import unnamed.PhotoModeClickListener;
import unnamed.PreferenceStore;
import unnamed.RecommendClickListener;
import unnamed.SettingObserver;
import unnamed.ShareViaAppClickListener;
import unnamed.ShareViaQRCodeClickListener;
import unnamed.UserManager;
import unnamed.VersionChecker;
import unnamed.WeiboShareHelper2;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

/**
 * 设置页面
 *
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, XNetListener {

  private BadgeView shareBadge; // 分享
  private BadgeView shortcutBadge; // 创建快捷方式
  private BadgeView shortcutLeaveBadge; // 创建快捷方式（未登录）
  private BadgeView updateBadge; // 检查更新

  private TextView nickNameText; // 昵称
  private TextView changePasswordText; // 修改密码
  private TextView noPhotoModeText; // 无图模式
  private TextView noPhotoModeLeaveText; // 无图模式（未登录）
  private TextView schoolText; // 学校
  private TextView bindPhoneText; // 绑定电话
  private TextView bindWeiboText; // 绑定微博

  private WeiboShareHelper2 weiboShareHelper; // 微博

  /** 密码未设置 */
  private Boolean passwordNotSet = false;

  private Observer observer = new SettingObserver(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_setting);

    shareBadge = createBadge(findViewById(R.id.index_share_via_social_app));
    shortcutBadge = createBadge(findViewById(R.id.index_shortcut));
    shortcutLeaveBadge = createBadge(findViewById(R.id.index_shortcut_leave));
    updateBadge = createBadge(findViewById(R.id.index_check_update));

    // Each setting row is an included layout; its label is looked up inside that row, so the row
    // id must be found first.
    nickNameText = (TextView) findViewById(R.id.index_nick_name).findViewById(R.id.textView_setting_item_right);
    changePasswordText = (TextView) findViewById(R.id.index_change_password).findViewById(
        R.id.textView_setting_item_left);
    // The lookup result is discarded.
    findViewById(R.id.index_answer_startegy).findViewById(R.id.textView_setting_item_left);
    noPhotoModeText = (TextView) findViewById(R.id.index_no_photo_mode).findViewById(R.id.textView_setting_item_right);
    noPhotoModeLeaveText = (TextView) findViewById(R.id.index_no_photo_mode_leave).findViewById(
        R.id.textView_setting_item_right);
    schoolText = (TextView) findViewById(R.id.index_change_school).findViewById(R.id.textView_setting_item_right);
    bindPhoneText = (TextView) findViewById(R.id.textView_setting_bind_phone);
    bindWeiboText = (TextView) findViewById(R.id.textView_setting_bind_sinaweibo);

    findViewById(R.id.button_setting_back).setOnClickListener(new FinishClickListener(this, this));
    findViewById(R.id.button_setting_logout).setOnClickListener(new LogoutClickListener(this));
    findViewById(R.id.index_nick_name).setOnClickListener(new ChangeNickNameClickListener(this, this));
    findViewById(R.id.index_change_password).setOnClickListener(new ChangePasswordClickListener(this, this));
    findViewById(R.id.index_change_school).setOnClickListener(new PersonalInfoClickListener(this, this));
    findViewById(R.id.index_notification_setting).setOnClickListener(new NotifSettingClickListener(this, this));
    findViewById(R.id.index_no_photo_mode).setOnClickListener(new PhotoModeClickListener(this, this));
    findViewById(R.id.index_no_photo_mode_leave).setOnClickListener(new PhotoModeAltClickListener(this, this));
    findViewById(R.id.index_about).setOnClickListener(new AboutClickListener(this, this));
    findViewById(R.id.index_recommend).setOnClickListener(new RecommendClickListener(this, this));
    findViewById(R.id.index_help).setOnClickListener(new HelpClickListener(this, this));
    findViewById(R.id.index_check_update).setOnClickListener(new LogoutClickListener2(this, this));
    findViewById(R.id.index_share_via_social_app).setOnClickListener(new ShareViaAppClickListener(this, this));
    findViewById(R.id.index_share_via_qrcode).setOnClickListener(new ShareViaQRCodeClickListener(this, this));
    findViewById(R.id.index_shortcut).setOnClickListener(this);
    findViewById(R.id.index_shortcut_leave).setOnClickListener(this);
    findViewById(R.id.relativeLayout_setting_bind_phone).setOnClickListener(this);
    findViewById(R.id.relativeLayout_setting_bind_sinaweibo).setOnClickListener(this);
    findViewById(R.id.index_answer_startegy).setOnClickListener(this);

    // Guests see only the "leave" system section; logged-in users get the extra-info request, and
    // that alternate section is hidden.
    if (!UserManager.getInstance().isLoggedIn()) {
      findViewById(R.id.button_setting_logout).setVisibility(View.GONE);
      findViewById(R.id.linearLayout_setting_personal_setting).setVisibility(View.GONE);
      findViewById(R.id.linearLayout_setting_system_setting).setVisibility(View.GONE);
      findViewById(R.id.linearLayout_setting_bind).setVisibility(View.GONE);
    } else {
      ObnotixApi.getMyExInfo(new XNetTag("NET_GET_DATA_MY_EX_INFO"), this);
      findViewById(R.id.linearLayout_setting_system_setting_leaven).setVisibility(View.GONE);
    }

    // This observer must be removed in onDestroy, or the singleton Notifier keeps the activity
    // alive.
    Notifier.getInstance().addObserver(observer);
  }

  @Override
  protected void onDestroy() {
    Notifier.getInstance().removeObserver(observer);
    super.onDestroy();
  }

  private BadgeView createBadge(View view) {
    BadgeView badge = new BadgeView(this, view);
    // Position 5 and a 40dp right margin place the "New" badge near the right edge of its row.
    badge.setBadgePosition(5);
    badge.setBadgeMarginRight(AppUtils.dpToPx(40));
    badge.setText("New");
    badge.setPadding(AppUtils.dpToPx(4), 0, AppUtils.dpToPx(4), 0);
    return badge;
  }

  @Override
  // 动态数据更新（刷新）
  protected void onResume() {
    // Refreshing in onResume picks up changes made in child screens such as password, phone or
    // school.
    refresh();

    AppUtils.clearBadge(Core.getInstance());
    // Clearing "CUN0" happens on every resume.
    PreferenceStore.getInstance().putBoolean("CUN0", false);
    super.onResume();
  }

  public static void refreshViews(SettingActivity activity) {
    activity.refresh();
  }

  /**
   * 刷新页面显示的数据
   */
  private void refresh() {
    // 修改密码设置按钮
    passwordNotSet = false;
    {
      if (PasswordPrefs.isFlagEnabled() && !PasswordPrefs.isPasswordRequired()) {
        passwordNotSet = true;
      }
    }

    if (passwordNotSet) {
      changePasswordText.setText(getString(R.string.text_setting_set_password_title));
    } else {
      changePasswordText.setText(getString(R.string.text_setting_change_password_title));
    }

    // 无图模式术语初始化
    int noPhotoMode = PreferenceStore.getInstance().getInt("no_photo_mode", 2);
    noPhotoModeText.setText(getResources().getStringArray(R.array.text_array_no_photo_mode)[noPhotoMode]);
    noPhotoModeLeaveText.setText(getResources().getStringArray(R.array.text_array_no_photo_mode)[noPhotoMode]);
    nickNameText.setText(UserManager.getInstance().getUser().uName);
    refreshSchoolName();

    // new 标记
    updateBadgeVisibility(shareBadge, "share_via_app_new_show");
    updateBadgeVisibility(shortcutBadge, "create_short_cut_new_show");
    // Both shortcut badges share one key, so tapping either row clears both.
    updateBadgeVisibility(shortcutLeaveBadge, "create_short_cut_new_show");

    // 升级tip，仅在有新版本时按版本号判断
    VersionChecker versionChecker = VersionChecker.getInstance(this);
    if (versionChecker.latestVersion != null && versionChecker.latestVersion.needUpgrade) {
      // The key includes the latest version code, so each new version gets its own "New" badge
      // until it is cleared.
      updateBadgeVisibility(updateBadge, "CUN" + VersionChecker.getInstance(this).getLatestVersionCode());
    }

    // 更新绑定电话文字
    if (TextUtils.isEmpty(UserManager.getInstance().getUser().phoneNumber)) {
      bindPhoneText.setText(getString(R.string.text_setting_no_bind));
    } else {
      String resultString = UserManager.getInstance().getUser().phoneNumber;
      // The number is masked to its first 3 and last 4 digits, for example 13812345678 becomes
      // 138****5678. This assumes at least 11 characters.
      bindPhoneText.setText(resultString.subSequence(0, 3) + "****" + resultString.subSequence(7, 11));
    }

    // 更新绑定微博文字
    if (!UserManager.getInstance().getUser().hasBindSinaWeibo()) {
      bindWeiboText.setText(getString(R.string.text_setting_no_bind));
    } else {
      bindWeiboText.setText(getString(R.string.text_setting_has_bind));
    }
  }

  /**
   * 根据key是否被设置，判断是否显示new图标
   * 
   * @param badgeView
   */
  private static void updateBadgeVisibility(BadgeView badgeView, String key) {
    // A missing key counts as true, so a badge shows until its key is set to false.
    boolean showNew = PreferenceStore.getInstance().getBoolean(key, true);
    if (showNew) {
      badgeView.show();
    } else {
      badgeView.hide();
    }
  }

  /**
   * 根据当前列表项索引号及列表项总数，判断加载并设置该项背景 <br>
   * 
   * @param view 列表项视图
   * @param IndexOfCurrentElement
   * @param totalNumberOfElements
   */
  public static void setItemBackground(View view, int IndexOfCurrentElement, int totalNumberOfElements) {
    // One item gets the round background, the first of several gets top, the last gets bottom, and
    // the rest get middle.
    if (IndexOfCurrentElement == 0) {
      if (IndexOfCurrentElement == totalNumberOfElements - 1) {
        view.setBackgroundResource(R.drawable.selector_setting_list_round);
      } else {
        view.setBackgroundResource(R.drawable.selector_setting_list_top);
      }
    } else if (IndexOfCurrentElement == totalNumberOfElements - 1) {
      view.setBackgroundResource(R.drawable.selector_setting_list_bottom);
    } else {
      view.setBackgroundResource(R.drawable.selector_setting_list_middle);
    }
  }

  public static void addDivider(LinearLayout linearLayout, Context context) {
    ImageView divider = new ImageView(context);
    divider.setImageResource(R.drawable.shape_setting_list_divider_line);
    divider.setScaleType(ImageView.ScaleType.FIT_XY);
    linearLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
  }

  /**
   * 检查是否需要更新版本
   * 
   * @param currentContext
   */
  public static void checkUpdate(SettingActivity currentContext) {
    VersionChecker.getInstance(currentContext).checkVersion(currentContext, true);
  }

  @Override
  public final void onFailure(XNetTag tag, Throwable e) {

  }

  @Override
  public final void onFinish(XNetTag tag) {

  }

  @Override
  public final void onRequest(XNetTag tag, HttpUriRequest request) {

  }

  @Override
  public final void onStart(XNetTag tag) {

  }

  @Override
  public final void onSuccess(XNetTag tag, String str, NetResponse response) {
    // Only the extra-info response is handled; its user info is cached globally before the school
    // text is redrawn.
    if ("NET_GET_DATA_MY_EX_INFO".equals(tag.getName())) {
      if (response instanceof MyExInfoBean) {
        MyExInfoBean myQuestionListBean = (MyExInfoBean) response;
        FileCache.currentUser = myQuestionListBean.value.userExInfo;
        refreshSchoolName();
      }
    }
  }

  /**
   * 更新学校展示数据
   */
  private void refreshSchoolName() {
    // School text is updated only when province, city and area are all present; otherwise the
    // current text stays.
    if (FileCache.currentUser != null && !TextUtils.isEmpty(FileCache.currentUser.provinceName)
        && !TextUtils.isEmpty(FileCache.currentUser.cityName)
        && !TextUtils.isEmpty(FileCache.currentUser.areaName)) {
      if (TextUtils.isEmpty(FileCache.currentUser.newSchoolName)) {
        schoolText.setText("");
      } else {
        schoolText.setText(PersonalInfoActivity.formatSchoolInfo(this, FileCache.currentUser.newSchoolName,
            FileCache.currentUser.grade));
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.index_answer_startegy:
        AppUtils.showAnswerStrategy(this, 1);
        break;
      case R.id.index_shortcut_leave:
      case R.id.index_shortcut:
        // The key is cleared before leaving, so the badge is hidden on return through onResume.
        PreferenceStore.getInstance().putBoolean("create_short_cut_new_show", false);
        startActivity(new Intent(this, ShortCutActivity.class));
        break;
      case R.id.relativeLayout_setting_bind_phone:
        // 绑定电话
        if (TextUtils.isEmpty(UserManager.getInstance().getUser().phoneNumber)) {
          startActivity(new Intent(getApplicationContext(), BindPhoneActivity.class));
        } else {
          startActivity(new Intent(getApplicationContext(), BindPhoneFinishedActivity.class));
        }
        break;
      case R.id.relativeLayout_setting_bind_sinaweibo:
        // 绑定或取消绑定微博
        weiboShareHelper = new WeiboShareHelper2(this, null);

        if (!UserManager.getInstance().getUser().hasBindSinaWeibo()) {
          weiboShareHelper.login(this);
        } else {
          // Already bound but with an expired token, the user is sent back through login instead
          // of to the unbind screen.
          if (DensityUtils.readAccessToken(weiboShareHelper.context).isSessionValid()) {
            Intent unbindWeiboAct = new Intent(this, UnbindWeiboActivity.class);
            unbindWeiboAct.putExtra("key_weibo_type", 1);
            startActivity(unbindWeiboAct);
          } else {// 认证过期
            Toast.makeText(this, "授权已经过期，请重新授权", Toast.LENGTH_LONG).show();
            weiboShareHelper.login(this);
          }

        }
        break;
      default:
        break;
    }// switch
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The helper is null until the Weibo row has been tapped.
    if (weiboShareHelper != null) {
      weiboShareHelper.onActivityResult(requestCode, resultCode, data);
    }
  }

}
