/*
 * Tests binding and unbinding a Weibo account. A canned SSO result is set on SsoHandler so that
 * tapping the Weibo row in SettingActivity signs in and binds that uid on the server. A second tap
 * on the row opens UnbindWeiboActivity, and confirming its dialog unbinds the account and closes
 * the screen. Without a canned result the sign-in ends with nothing bound and no screen started.
 */
package com.jalsania.obnotix.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** Binding a Weibo account from the settings, and unbinding it on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class UnbindWeiboActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void signedOut() {
        // Clears the canned sign-in after each test, so a test that sets none sees a cancelled
        // sign-in.
        SsoHandler.setSignInValues(null);
    }

    @Test
    public void weiboRowBindsThenLeadsToUnbindingWhichUnbinds() {
        FreshAccount.logIn("secret1");
        Bundle signIn = new Bundle();
        // System.nanoTime() makes the Weibo uid differ on every run, so the server never finds it
        // already bound.
        signIn.putString("uid", "wb" + System.nanoTime());
        signIn.putString("access_token", "token");
        signIn.putString("expires_in", "3600");
        SsoHandler.setSignInValues(signIn);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // While unbound, tapping the row signs in and binds; settle() lets the bind request finish
        // before the checks.
        settings.findViewById(R.id.relativeLayout_setting_bind_sinaweibo).performClick();
        AppTestSupport.settle();
        assertEquals(signIn.getString("uid"), UserManager.getInstance().getUser().xlBindingAccount);
        assertEquals(settings.getString(R.string.text_setting_has_bind),
                ((TextView) settings.findViewById(R.id.textView_setting_bind_sinaweibo)).getText().toString());

        // Now that an account is bound, the same row opens the unbind screen instead of signing in
        // again.
        settings.findViewById(R.id.relativeLayout_setting_bind_sinaweibo).performClick();
        Intent unbind = shadowOf(settings).getNextStartedActivity();
        assertEquals(UnbindWeiboActivity.class.getName(), unbind.getComponent().getClassName());

        UnbindWeiboActivity activity = Robolectric.buildActivity(UnbindWeiboActivity.class, unbind).setup().get();
        assertEquals(activity.getString(R.string.text_sina_weibo),
                ((TextView) activity.findViewById(R.id.textView_unbind_title)).getText().toString());
        activity.findViewById(R.id.button_unbind_unbind).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The tap on the button_dialog_cancel button is what goes on to the unbind request here;
        // after settle() the toast, the cleared account and the finishing screen all follow.
        confirm.findViewById(R.id.button_dialog_cancel).performClick();
        AppTestSupport.settle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.getInstance().getUser().xlBindingAccount);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledSignInBindsNothing() {
        FreshAccount.logIn("secret1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.relativeLayout_setting_bind_sinaweibo).performClick();
        AppTestSupport.settle();
        // A cancelled sign-in leaves the account unbound and starts no other screen.
        assertNull(UserManager.getInstance().getUser().xlBindingAccount);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
