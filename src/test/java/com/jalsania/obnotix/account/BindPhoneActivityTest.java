package com.jalsania.obnotix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Binding a phone number: the site's binding page, as the settings open it. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loadsTheBindingPageUnderItsTitle() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        AppTestSupport.settle();
        assertEquals("绑定手机", ((TextView) activity.findViewById(R.id.mTextViewMainTitle)).getText().toString());
        WebView page = webView(activity.findViewById(R.id.mViewCordova));
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("/wap/chongzhi/redirectToPhoneBinding"));
    }
}
