/*
 * Checks the Share plug-in. It shares the daily article that the page described earlier through a
 * DataTransfer push. A share call starts ShareViaAppActivity, passing the share origin, type and
 * key as extras, together with a ShareDataMap. That map holds the text prepared for each share
 * type. shareFor asks the map for one type's text by passing it a target that only reports that
 * type. Without arguments the call fails with Cordova's invalid-action status 7 and starts
 * nothing.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import unnamed.ShareData;
import unnamed.ShareDataMap;
import unnamed.ShareTarget;

/** The page's Share plug-in: shares the daily article the page described before. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private CommonCordovaActivity activity;
    private PageBridge page;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void openPage() {
        activity = PageBridge.openCommonPage();
        page = new PageBridge(activity.webView);
    }

    /** The share text prepared for one target (share type). */
    private static ShareData shareFor(ShareDataMap map, final int shareType) {
        // The target only reports its share type and says it is ready. Its share method does
        // nothing, since the test only reads what the map returns.
        return map.getShare(new ShareTarget() {
            @Override
            public void share(ShareData shareData) {
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public int getShareType() {
                return shareType;
            }
        });
    }

    @Test
    public void sharesTheDescribedArticle() throws Exception {
        // The article must be pushed before sharing. This push uses callback id DataTransfer0.
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyShare", "{\"hasShare\":true,\"title\":\"学霸的错题本\","
                + "\"url\":\"http://www.askapp.example/daily/7\",\"imgUrl\":\"http://www.askapp.example/img/3399ff.png\"}");
        List<String> replies = page.exec("Share", "share", "{\"shareFrom\":1,\"shareType\":2,\"shareKey\":\"d7\"}");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareViaAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("SHARE_FROM", 0));
        assertEquals(2, next.getIntExtra("SHARE_TYPE", 0));
        assertEquals("d7", next.getStringExtra("SHARE_KEY"));
        ShareDataMap shares = next.getParcelableExtra("KEY_SHARE_DATA_CONTAINER");
        ShareData weibo = shareFor(shares, 1);
        // For type 1 the content joins the prefix, the title and the link, and ?from=share is
        // added to the pushed URL.
        assertEquals("每日一读：学霸的错题本 http://www.askapp.example/daily/7?from=share", weibo.getContent());
        assertEquals("http://www.askapp.example/img/3399ff.png", weibo.getImageUrl());
        ShareData timeline = shareFor(shares, 4);
        assertEquals("学霸的错题本", timeline.getTitle());
        assertEquals("http://www.askapp.example/daily/7?from=share", timeline.getLink());
        // Type 0 gets a fixed text that does not depend on the pushed article.
        assertEquals("每日一读，每天一篇好文章", shareFor(shares, 0).getContent());
        // Only the share call's own reply is checked. It is Share1, because the push used up id 0.
        assertEquals(Collections.singletonList(PageBridge.result("Share1", true, 1, "\"OK\"")), replies);
    }

    @Test
    public void withoutArgumentsNothingIsShared() throws Exception {
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyShare", "{\"hasShare\":true,\"title\":\"学霸的错题本\"}");
        List<String> replies = page.exec("Share", "share");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, replies.size());
        // An indexOf of 0 means the reply starts with a failure for Share1 with status 7.
        assertEquals(0, replies.get(0).indexOf("cordova.callbackFromNative(\"Share1\",false,7,"));
    }
}
