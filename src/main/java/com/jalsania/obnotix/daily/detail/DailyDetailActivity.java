package com.jalsania.obnotix.daily.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.viewpager.SimpleViewPager;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.daily.comment.DailyCommentActivity;
import com.jalsania.obnotix.daily.detail.dailyrecommend.DailyRecommendActivity;
import com.jalsania.obnotix.network.entity.DailyDetailyExInfo;
import com.jalsania.obnotix.network.entity.DailyDetailyExInfo$Value;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.Observer;

import unnamed.FileCache;
import unnamed.ImageDisplayer;
import unnamed.LoadingDialog2;
import unnamed.JsBridgeDispatcher;
import unnamed.AppUtils;
import unnamed.NetResponse;
import unnamed.ShareManager;
import unnamed.ShareCallback;
import unnamed.ShareData;
import unnamed.ShareDataMap;
import unnamed.Analytics;
import unnamed.ViewAction;
import unnamed.GuideCompletionCallback;
import unnamed.Notifier;
import unnamed.UserManager;
import unnamed.AnimationSequencer;
import unnamed.DailyDetailUrlLoader;
import unnamed.DailyDetailTitleObserver;
import unnamed.ShareCompleteListener;
import unnamed.DailyDetailImageListener;
import unnamed.ProgressWebChromeClient;
import unnamed.UrlDecodingWebViewClient;
import unnamed.DailyDetailNavigator;
import unnamed.NavigationListener;
import unnamed.DailyDetailPagerAdapter;
import unnamed.ObnotixApi;

@SuppressLint("SetJavaScriptEnabled")
public class DailyDetailActivity extends BaseActivity implements View.OnClickListener, ViewAction,
    GuideCompletionCallback, NavigationListener {

  private RelativeLayout supportLayout;
  private RelativeLayout opposeLayout;
  private RelativeLayout commentLayout;
  private ImageView opposeImage;
  private TextView supportNumText;
  private TextView opposeNumText;
  private ImageView supportImage;
  private TextView commentNumText;
  private SimpleViewPager viewPager;
  private WebView webView;
  private ProgressBar progressBar;
  private Button backButton;
  private ShareCallback shareListener;
  /**
   * Stored click waiting for login: -1 means none, 0 means support, 1 means oppose. It is set by
   * requireLogin, replayed and reset by onResume, and cleared by onInfoLoaded.
   */
  private int pendingClick = -1;
  private Observer loginObserver;
  private JsBridgeDispatcher urlHandler;
  /**
   * Two animation resources that AnimationSequencer plays in order on the support or oppose icon.
   */
  private int[] animIds = { R.anim.daily_detail_support_zoom_in, R.anim.daily_detail_support_zoom_out };
  private DailyDetailPagerAdapter pagerAdapter;
  private ImageButton shareButton;
  /**
   * The last page view passed to perform. While it is null, onBackPressed falls back to the
   * default behaviour.
   */
  private DailyDetailPlaceHolderView placeHolderView;
  /**
   * Public so that the static helpers and outside callers can read navMode, currentId, detailInfo
   * and navState directly.
   */
  public DailyDetailNavigator presenter;

  /**
   * Static accessors give code that holds the activity access to private views. webView stays null
   * until perform has run.
   */
  public static TextView getCommentNumText(DailyDetailActivity activity) {
    return activity.commentNumText;
  }

  public static WebView getWebView(DailyDetailActivity activity) {
    return activity.webView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_daily_detail);

    // The observer is added to the Notifier singleton here and removed in onDestroy. The two calls
    // must stay paired, or the singleton keeps a reference to a destroyed activity.
    loginObserver = new DailyDetailTitleObserver(this);
    shareListener = new ShareCompleteListener(this);
    Notifier.getInstance().addObserver(loginObserver);

    progressBar = (ProgressBar) findViewById(R.id.progressBar_webView);
    supportImage = (ImageView) findViewById(R.id.imageView_daily_detail_support);
    opposeImage = (ImageView) findViewById(R.id.imageView_daily_detail_oppose);
    supportLayout = (RelativeLayout) findViewById(R.id.relativeLayout_daily_detail_support);
    opposeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_daily_detail_oppose);
    commentLayout = (RelativeLayout) findViewById(R.id.relativeLayout_daily_detail_comment);
    supportNumText = (TextView) findViewById(R.id.textView_daily_detail_support_num);
    opposeNumText = (TextView) findViewById(R.id.textView_daily_detail_oppose_num);
    commentNumText = (TextView) findViewById(R.id.textView_daily_detail_comment_num);
    shareButton = (ImageButton) findViewById(R.id.daily_detail_share);
    backButton = (Button) findViewById(R.id.button_webView_back);
    viewPager = (SimpleViewPager) findViewById(R.id.viewPager_daily_detail);

    shareButton.setOnClickListener(this);
    supportLayout.setOnClickListener(this);
    opposeLayout.setOnClickListener(this);
    commentLayout.setOnClickListener(this);
    backButton.setOnClickListener(this);
    viewPager.setPageListener(this);

    Intent intent = getIntent();

    presenter = new DailyDetailNavigator();
    presenter.navigationListener = this;

    // A missing or empty URL falls back to a fixed homepage address.
    String url = intent.getStringExtra("key_web_url");
    if (TextUtils.isEmpty(url)) {
      url = "http://www.homepage.example";
    }
    // getExtras() is assumed to be non-null. getInt returns 0 when the id key is absent.
    int id = intent.getExtras().getInt("key_daily_id");
    String title = intent.getExtras().getString("key_daily_title");
    String shareImageUrl = intent.getExtras().getString("key_daily_url");
    // Both modes record the id, but only mode 1 keeps the list. handleDetailUrl later reads
    // navMode to choose between returning a result and starting a new screen.
    ArrayList papers = (ArrayList) intent.getSerializableExtra("key_daily_list");
    // mode 1: opened from a recommendation list, mode 0: opened directly
    if (papers != null && papers.size() > 0) {
      presenter.navMode = 1;
      presenter.currentId = id;
      presenter.dailyPapers = papers;
    } else {
      presenter.navMode = 0;
      presenter.currentId = id;
    }

    // The adapter gets the starting id and URL so that the first page can be built before any
    // detail arrives.
    pagerAdapter = new DailyDetailPagerAdapter(this, this, id, url);
    viewPager.setAdapter(pagerAdapter);

    presenter.loadDetail(id, title, url, shareImageUrl);
    urlHandler = new JsBridgeDispatcher(this, new DailyDetailUrlLoader(this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // 登陆时, 处理登陆前点击的事件
    if (UserManager.getInstance().isLoggedIn()) {
      // performClick goes back through onClick, where requireLogin now passes. The reset below
      // makes the stored click replay only once. If the user comes back still logged out, the
      // click stays pending.
      switch (pendingClick) {
        case 0:
          supportLayout.performClick();
          break;
        case 1:
          opposeLayout.performClick();
          break;
        default:
          break;
      }
      pendingClick = -1;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.daily_detail_share:
        startShare();
        break;
      case R.id.button_webView_back:
        finish();
        break;
      case R.id.relativeLayout_daily_detail_support:
        // Runs only when logged in; otherwise requireLogin stores 0 and opens login. The code
        // reads detailInfo.value, so the detail is assumed to be loaded before the user can click.
        if (requireLogin(0, R.string.text_obnotix_daily_login_tips_support)) {
          // The previous type is captured before any change, so the branch further down knows
          // whether an oppose has to be undone.
          int type = presenter.detailInfo.value.commentType;
          if (type == DailyDetailyExInfo.COMMENT_TYPE_HAS_SUPPORT) {
            FileCache.showToast(this, getString(R.string.text_obnotix_daily_can_has_supported_tips),
                Toast.LENGTH_SHORT);
            return;
          }

          Analytics.onEvent(this, "3202", "");

          new AnimationSequencer(this, animIds).playAnimations(supportImage);

          // The update is optimistic: the request is sent with a null callback, and the counts and
          // styles change at once. Example: zan 10, tucao 3, previously opposed gives tucao 2 and
          // zan 11, and both labels are redrawn.
          ObnotixApi.likeDailyPaper(new XNetTag("net_support"), null, presenter.currentId);
          if (presenter.detailInfo.value.commentType == DailyDetailyExInfo.COMMENT_TYPE_HAS_OPPOSE) {
            presenter.detailInfo.value.tucaoNum--;
          }
          presenter.detailInfo.value.commentType = DailyDetailyExInfo.COMMENT_TYPE_HAS_SUPPORT;
          presenter.detailInfo.value.zanNum++;

          supportNumText.setText(String.valueOf(presenter.detailInfo.value.zanNum));
          applySupportedStyle();

          // cancel oppose (if previous type is oppose, cancel it)
          if (type == DailyDetailyExInfo.COMMENT_TYPE_HAS_OPPOSE) {

            opposeNumText.setText(String.valueOf(presenter.detailInfo.value.tucaoNum));
            applyOpposeNormalStyle();
          }
        }
        break;
      case R.id.relativeLayout_daily_detail_oppose:
        // Mirrors support with the roles swapped, storing 1 as the pending click.
        if (requireLogin(1, R.string.text_obnotix_daily_login_tips_oppose)) {
          int type = presenter.detailInfo.value.commentType;
          if (type == DailyDetailyExInfo.COMMENT_TYPE_HAS_OPPOSE) {
            FileCache.showToast(this, getString(R.string.text_obnotix_daily_can_has_opposed_tips),
                Toast.LENGTH_SHORT);
            return;
          }

          Analytics.onEvent(this, "3203", "");

          new AnimationSequencer(this, animIds).playAnimations(opposeImage);

          ObnotixApi.complainDailyPaper(new XNetTag("net_oppose"), null, presenter.currentId);
          // Example: zan 10, tucao 3, previously supported gives zan 9 and tucao 4. Only the
          // oppose label is redrawn here; the support label is redrawn in the branch below.
          if (presenter.detailInfo.value.commentType == DailyDetailyExInfo.COMMENT_TYPE_HAS_SUPPORT) {
            presenter.detailInfo.value.zanNum--;
          }
          presenter.detailInfo.value.commentType = DailyDetailyExInfo.COMMENT_TYPE_HAS_OPPOSE;
          presenter.detailInfo.value.tucaoNum++;

          opposeNumText.setText(String.valueOf(presenter.detailInfo.value.tucaoNum));
          applyOpposedStyle();

          // cancel support
          if (type == DailyDetailyExInfo.COMMENT_TYPE_HAS_SUPPORT) {

            supportNumText.setText(String.valueOf(presenter.detailInfo.value.zanNum));
            applySupportNormalStyle();
          }
        }
        break;
      case R.id.relativeLayout_daily_detail_comment:
        Analytics.onEvent(this, "3204", "");

        Intent intent = new Intent(this, DailyCommentActivity.class);
        intent.putExtra("key_daily_id", presenter.currentId);
        startActivity(intent);
        break;
      default:
        break;
    }

  }

  /**
   * Builds a ShareDataMap keyed by integer slots from the navigator's current link, image and
   * title, then opens ShareViaAppActivity with it.
   */
  public static void shareViaApp(DailyDetailActivity activity) {
    Analytics.onEvent(activity, "3201", "");
    Intent i = new Intent(activity, ShareViaAppActivity.class);
    String url = activity.presenter.navState.currentLinkUrl;
    String imageUrl = activity.presenter.navState.currentImageUrl;
    String title = activity.presenter.navState.currentTitle;
    ShareDataMap shares = new ShareDataMap();

    // shareWeChatMoment
    url += activity.getString(R.string.text_share_dc_params);
    // The same instance is changed and passed again for slot 0 and the selected slots 3 and 6. The
    // setters called later may affect earlier slots if ShareDataMap keeps the reference.
    ShareData d = new ShareData();
    d.setContent(activity.getString(R.string.text_obnotix_daily_wechat_timeline_text_to_share, title));
    d.setTitle(title);
    d.setImageUrl(imageUrl);
    d.setLink(url);
    shares.updateShare(4, d);

    // shareWeChat
    d.setContent(activity.getString(R.string.text_obnotix_daily_wechat_share_content));
    shares.updateShare(0, d);

    d.setTitle(activity.getString(R.string.obnotix_daily));
    d.setImageUrl(imageUrl);
    d.setContent(activity.getString(R.string.text_obnotix_daily_wechat_timeline_text_to_share, title));
    shares.updateSelected(new int[] { 3, 6 }, d);

    // shareWeibo
    String content =
        activity.getString(R.string.text_obnotix_daily_weibo_text_to_share, title, url);
    // A fresh instance, so slot 1 carries only content and image, with none of the earlier title
    // or link.
    d = new ShareData();
    d.setContent(content);
    d.setImageUrl(imageUrl);
    shares.updateShare(1, d);

    i.putExtra("KEY_SHARE_DATA_CONTAINER", shares);
    i.putExtra("SHARE_FROM", 1);
    i.putExtra("SHARE_TYPE", 1);
    // The share key is the current paper id as a string.
    i.putExtra("SHARE_KEY", String.valueOf(activity.presenter.currentId));
    i.putExtra("IMAGE_TO_SHARE", 1);

    activity.startActivity(i);
  }

  /**
   * Does nothing when there is no image URL. Otherwise it registers the share callback and loads
   * the image asynchronously; DailyDetailImageListener receives both this activity and the loading
   * dialog.
   */
  private void startShare() {
    if(!TextUtils.isEmpty(presenter.navState.currentImageUrl)){
      ShareManager.setShareCallback(shareListener);
      final LoadingDialog2 l = new LoadingDialog2(getApplicationContext());
      ImageDisplayer.loadResolvedCallback(presenter.navState.currentImageUrl, ImageDisplayer.defaultMode,
          new DailyDetailImageListener(this, l));
    }
  }

  /**
   * Returns true when logged in. Otherwise it records pendingType for onResume, shows the tip,
   * starts login with -1 and returns false.
   */
  private boolean requireLogin(int pendingType, int tipsId) {
    boolean checkd = true;
    if (!UserManager.getInstance().isLoggedIn()) {
      checkd = false;
      pendingClick = pendingType;
      FileCache.showToast(this, getString(tipsId), Toast.LENGTH_SHORT);
      AppUtils.startLogin(-1, this);
    }
    return checkd;
  }

  /**
   * The style helpers change only colour and icon; callers set the number text themselves.
   */
  private void applySupportedStyle() {
    supportNumText.setTextColor(getResources().getColor(R.color.red_daily_detail_supported));
    supportImage.setImageResource(R.drawable.image_daily_detail_supported);
  }

  private void applySupportNormalStyle() {
    supportNumText.setTextColor(getResources().getColor(R.color.gray_daily_detail_comment));
    supportImage.setImageResource(R.drawable.image_daily_detail_support);
  }

  private void applyOpposedStyle() {
    opposeNumText.setTextColor(getResources().getColor(R.color.blue_daily_detail_opposed));
    opposeImage.setImageResource(R.drawable.image_daily_detail_opposed);
  }

  private void applyOpposeNormalStyle() {
    opposeNumText.setTextColor(getResources().getColor(R.color.gray_daily_detail_comment));
    opposeImage.setImageResource(R.drawable.image_daily_detail_oppose);
  }

  @Override
  protected void onDestroy() {
    Notifier.getInstance().removeObserver(loginObserver);
    super.onDestroy();
  }

  public static boolean handleDetailUrl(DailyDetailActivity activity, String url) {
    if (!TextUtils.isEmpty(url)) {
      Intent i = null;
      if (url.startsWith("bt://cmd=goDailyPaper#_#cateId=")) {
        int id = Integer.parseInt(url.substring(31));
        i = new Intent(activity, DailyRecommendActivity.class);
        i.putExtra("key_daily_cate_id", id);
        i.putExtra("key_daily_cate_name", activity.presenter.detailInfo.value.cateName);

        // In mode 1, the category intent goes back to the caller as result code 100 and this
        // screen closes. Otherwise a new screen is started on top.
        if (activity.presenter.navMode == 1) {
          activity.setResult(100, i);
          activity.finish();
        } else {
          activity.startActivity(i);
        }

      } else if (url.equals("bt://cmd=goDailyShare")) {
        activity.startShare();
      } else if (url.startsWith("bt://")) {
        activity.urlHandler.dispatch(url.substring(5));
      } else {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public void onBackPressed() {
    // The current page decides whether Back moves through its web history or dismisses, which
    // reaches onDismissed and then finish.
    if (placeHolderView != null) {
      placeHolderView.handleBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void perform(View v){
    if (v instanceof DailyDetailPlaceHolderView) {
      DailyDetailPlaceHolderView pv = (DailyDetailPlaceHolderView) v;
      pv.load();
      webView = pv.getWebView();
      webView.getSettings().setJavaScriptEnabled(true);
      if (progressBar != null) {
        webView.setWebChromeClient(new ProgressWebChromeClient(this, progressBar));
      }
      webView.setWebViewClient(new UrlDecodingWebViewClient(this));

      if(pv.getId() != presenter.currentId){
        presenter.loadDetail(pv.getId(), pv.getTitle(), pv.getUrl(), pv.getShareImageUrl());
      }

      placeHolderView = pv;
    }
  }

  @Override
  public final void onDismissed(){
    finish();
  }

  @Override
  public final void onInfoLoaded(NetResponse response){
    // Other response types are ignored.
    if (response instanceof DailyDetailyExInfo) {
      DailyDetailyExInfo$Value info = ((DailyDetailyExInfo)response).value;
      pagerAdapter.setDetailInfo((DailyDetailyExInfo) response);

      // Clearing here stops a click stored for an earlier paper from being replayed against this
      // one.
      pendingClick = -1;
      // Logged-out users always see no prior vote, whatever the server returned.
      if (!UserManager.getInstance().isLoggedIn()) {
        info.commentType = DailyDetailyExInfo.COMMENT_TYPE_HAS_NOT_COMMENT;
      }

      supportNumText.setText(String.valueOf(info.zanNum));
      opposeNumText.setText(String.valueOf(info.tucaoNum));
      // Both styles are reset first, so highlighting from a previous page does not linger; at most
      // one highlight is then applied.
      applySupportNormalStyle();
      applyOpposeNormalStyle();
      if (info.commentType == DailyDetailyExInfo.COMMENT_TYPE_HAS_SUPPORT) {
        applySupportedStyle();
      } else if (info.commentType == DailyDetailyExInfo.COMMENT_TYPE_HAS_OPPOSE) {
        applyOpposedStyle();
      }

      commentNumText.setText(String.valueOf(info.pinglunNum));
    }
  }
}
