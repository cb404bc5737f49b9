/*
 * Opens one daily paper's screen the way a list row does, with id, title, image, page URL and page
 * title extras, against the test server; each test starts as a guest. It checks that the page URL
 * loads into the WebView and that the comment button passes the id on. It checks voting: a guest
 * is sent to login and the vote goes through on resume, a second support is refused, and oppose
 * moves the vote. It checks the share data for two share types, and the handling of an in-page
 * category link with and without a paper list in the intent. pageOpens() calls the WebView
 * client's shouldOverrideUrlLoading directly, as a tap on a link inside the page would.
 */
package com.jalsania.obnotix.daily.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.daily.detail.dailyrecommend.DailyRecommendActivity;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean$DailyPaper;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.ccxz.dadsa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.ShareData;
import unnamed.ShareDataMap;
import unnamed.ShareTarget;
import unnamed.UserManager;

/** One daily paper: its page, its support and oppose votes (a guest logs in first), and the links inside the page. */
@RunWith(RobolectricTestRunner.class)
public class DailyDetailActivityTest {

    private ActivityController<DailyDetailActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void guest() {
        UserManager.getInstance().setLoggedIn(false);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setLoggedIn(false);
    }

    /** As a row of the daily list opens it. */
    private static Intent fromList(int id, String title, String webUrl, String imageUrl) {
        // key_daily_url carries the picture and key_web_url the page.
        return new Intent(RuntimeEnvironment.getApplication(), DailyDetailActivity.class)
                .putExtra("key_daily_id", id).putExtra("key_daily_title", title)
                .putExtra("key_daily_url", imageUrl).putExtra("key_web_url", webUrl)
                .putExtra("key_web_title", "每日一读");
    }

    private DailyDetailActivity open(Intent intent) {
        controller = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup();
        AppTestSupport.settle();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs the seed student in, as the login screen does. */
    private static void signIn() {
        AppUtils.login("13800000003", AppUtils.md5("123456"), null, false, Core.getInstance());
        for (int i = 0; i < 20 && !UserManager.getInstance().isLoggedIn(); i++) {
            AppTestSupport.settle();
        }
        assertTrue("the seed student is logged in", UserManager.getInstance().isLoggedIn());
    }

    /** The page asks the app to open a link, as a tap inside the web page does. */
    private static boolean pageOpens(DailyDetailActivity activity, String url) {
        WebView webView = DailyDetailActivity.getWebView(activity);
        // True means the app handled the link itself; false means the WebView goes on to load it.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void showsThePaperPageAndItsCommentsOpenFromTheCommentButton() {
        DailyDetailActivity activity = open(fromList(3, "为什么天空是蓝色的", "http://daily.example/3", ""));

        WebView webView = DailyDetailActivity.getWebView(activity);
        assertNotNull("the paper's page is shown", webView);
        // The page URL from the intent is loaded exactly as given.
        assertEquals("http://daily.example/3", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.relativeLayout_daily_detail_comment).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalsania.obnotix.daily.comment.DailyCommentActivity", comments.getComponent().getClassName());
        assertEquals(3, comments.getIntExtra("key_daily_id", 0));
    }

    @Test
    public void aGuestsVoteWaitsForTheLoginThenCountsOnceAndCanSwitchSides() throws Exception {
        DailyDetailActivity activity = open(fromList(5, "蜜蜂是怎样交流的", "http://daily.example/5", ""));
        // The counts are read from the labels first, so the checks hold whatever votes the server
        // already has.
        int support = Integer.parseInt(text(activity, R.id.textView_daily_detail_support_num));
        int oppose = Integer.parseInt(text(activity, R.id.textView_daily_detail_oppose_num));

        activity.findViewById(R.id.relativeLayout_daily_detail_support).performClick();
        assertEquals(activity.getString(R.string.text_obnotix_daily_login_tips_support), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A guest's tap only shows the toast and starts login; the count stays the same.
        assertEquals("no vote before the login", String.valueOf(support), text(activity, R.id.textView_daily_detail_support_num));

        signIn();
        // Going through pause and resume after the login completes the support that was waiting,
        // counting it once.
        controller.pause().resume();
        assertEquals(String.valueOf(support + 1), text(activity, R.id.textView_daily_detail_support_num));

        activity.findViewById(R.id.relativeLayout_daily_detail_support).performClick();
        assertEquals(activity.getString(R.string.text_obnotix_daily_can_has_supported_tips), ShadowToast.getTextOfLatestToast());
        assertEquals("a second support counts nothing", String.valueOf(support + 1), text(activity, R.id.textView_daily_detail_support_num));

        activity.findViewById(R.id.relativeLayout_daily_detail_oppose).performClick();
        // Opposing after supporting moves the vote: support drops back by one and oppose goes up
        // by one.
        assertEquals(String.valueOf(support), text(activity, R.id.textView_daily_detail_support_num));
        assertEquals(String.valueOf(oppose + 1), text(activity, R.id.textView_daily_detail_oppose_num));
        // Lets the vote requests finish before the screen is torn down.
        AppTestSupport.settle();

        controller.pause().stop().destroy();
        // A new screen reads its counts from the server, not from the screen just destroyed.
        DailyDetailActivity again = open(fromList(5, "蜜蜂是怎样交流的", "http://daily.example/5", ""));
        AppTestSupport.show("daily-vote-moved", again);
        assertEquals("the vote moved on the server too", String.valueOf(support), text(again, R.id.textView_daily_detail_support_num));
        assertEquals(String.valueOf(oppose + 1), text(again, R.id.textView_daily_detail_oppose_num));
    }

    @Test
    public void shareCarriesThePapersTitleLinkAndPicture() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (String name : new String[] {"cover.png", "cover_1.png"}) {
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        String image = "file://" + new File(dir, "cover.png").getAbsolutePath();
        DailyDetailActivity activity = open(fromList(3, "为什么天空是蓝色的", "http://daily.example/3", image));

        activity.findViewById(R.id.daily_detail_share).performClick();
        Intent share = null;
        // Sharing starts the share screen only after some work, so this settles up to 20 times
        // until an activity has been started.
        for (int i = 0; i < 20 && share == null; i++) {
            AppTestSupport.settle();
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ShareViaAppActivity.class.getName(), share.getComponent().getClassName());
        ShareDataMap shares = share.getParcelableExtra("KEY_SHARE_DATA_CONTAINER");
        // target() only supplies a share type for the lookup; the stub never shares and is always
        // ready.
        ShareData weibo = shares.getShare(target(1));
        // The content joins the page title, the paper title and the link, with "?from=share" added
        // to the link.
        assertEquals("每日一读：为什么天空是蓝色的 http://daily.example/3?from=share", weibo.getContent());
        assertEquals(image, weibo.getImageUrl());
        ShareData moments = shares.getShare(target(4));
        assertEquals("为什么天空是蓝色的", moments.getTitle());
        assertEquals("http://daily.example/3?from=share", moments.getLink());
    }

    private static ShareTarget target(final int type) {
        return new ShareTarget() {
            @Override
            public void share(ShareData shareData) {
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public int getShareType() {
                return type;
            }
        };
    }

    @Test
    public void aCategoryLinkOpensThatCategoryOrHandsItBackToTheList() {
        DailyDetailActivity direct = open(fromList(3, "为什么天空是蓝色的", "http://daily.example/3", ""));
        // Opened directly, a category link starts the category screen with cateId 2 and returns
        // true.
        assertTrue(pageOpens(direct, "bt://cmd=goDailyPaper#_#cateId=2"));
        Intent category = shadowOf(direct).getNextStartedActivity();
        assertEquals(DailyRecommendActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra("key_daily_cate_id", 0));
        // An ordinary http link returns false, so the WebView loads it.
        assertTrue("other links load in the page", !pageOpens(direct, "http://daily.example/other"));
        controller.pause().stop().destroy();

        // Opened from a category list: the list itself switches to the other category.
        ArrayList<DailyPaperRecommendListBean$DailyPaper> papers = new ArrayList<DailyPaperRecommendListBean$DailyPaper>();
        DailyPaperRecommendListBean$DailyPaper paper = new DailyPaperRecommendListBean$DailyPaper();
        paper.id = 3;
        paper.title = "为什么天空是蓝色的";
        paper.linkUrl = "http://daily.example/3";
        paper.imageUrls = new String[] {""};
        papers.add(paper);
        DailyDetailActivity fromCategory = open(fromList(3, paper.title, paper.linkUrl, "").putExtra("key_daily_list", papers));
        assertTrue(pageOpens(fromCategory, "bt://cmd=goDailyPaper#_#cateId=2"));
        assertTrue(fromCategory.isFinishing());
        // Instead of starting a screen, it finishes with result code 100 and hands the category id
        // back in the result intent.
        assertEquals(100, shadowOf(fromCategory).getResultCode());
        assertEquals(2, shadowOf(fromCategory).getResultIntent().getIntExtra("key_daily_cate_id", 0));
    }
}
