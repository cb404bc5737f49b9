package probe;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.jalsania.obnotix.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ProbeShellTest {
    static String[] NAMES = {
        "com.jalsania.obnotix.account.BindPhoneActivity",
        "com.jalsania.obnotix.account.BindPhoneFinishedActivity",
        "com.jalsania.obnotix.account.DuoduoRegisterActivity",
        "com.jalsania.obnotix.account.FindPasswordActivity",
        "com.jalsania.obnotix.account.PhoneRegisterActivity",
        "com.jalsania.obnotix.login.ChangeFastLoginPasswordActivity",
        "com.jalsania.obnotix.login.FastLoginConflictActivity",
        "com.jalsania.obnotix.login.LoginActivity",
        "com.jalsania.obnotix.setting.SettingActivity",
        "com.jalsania.obnotix.setting.detail.AboutActivity",
        "com.jalsania.obnotix.setting.detail.ChangeNickNameActivity",
        "com.jalsania.obnotix.setting.detail.ChangePasswordActivity",
        "com.jalsania.obnotix.setting.detail.FeedBackActivity",
        "com.jalsania.obnotix.setting.detail.HelpActivity",
        "com.jalsania.obnotix.setting.detail.NotifSettingActivity",
        "com.jalsania.obnotix.setting.detail.PhotoModeActivity",
        "com.jalsania.obnotix.setting.detail.ShareViaAppActivity",
        "com.jalsania.obnotix.setting.detail.ShareViaQRCodeActivity",
        "com.jalsania.obnotix.setting.detail.ShortCutActivity",
        "com.jalsania.obnotix.setting.detail.personalinfo.GradeActivity",
        "com.jalsania.obnotix.setting.detail.personalinfo.LocationActivity",
        "com.jalsania.obnotix.setting.detail.personalinfo.PersonalInfoActivity",
        "com.jalsania.obnotix.setting.detail.personalinfo.SchoolActivity",
        "com.jalsania.obnotix.setting.detail.personalinfo.SchoolLevelActivity",
        "com.jalsania.obnotix.weibo.UnbindWeiboActivity",
        "com.jalsania.obnotix.newuserguide.NewUserActivity",
        "com.jalsania.obnotix.operatetips.OperateTipsActivity",
        "com.jalsania.obnotix.qunfa.QunfaMessageDetailActivity",
        "com.jalsania.obnotix.update.view.UpdateActivity",
        "com.jalsania.obnotix.update.view.UpdateProgressActivity",
        "com.jalsania.obnotix.tab.TabActivity",
    };

    @Test
    public void probe() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String n : NAMES) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Activity a = Robolectric.buildActivity(c, new Intent()).setup().get();
                AppTestSupport.settle();
                sb.append("OK   ").append(n).append(" ").append(AppTestSupport.texts(a.getWindow().getDecorView())).append('\n');
            } catch (Throwable t) {
                sb.append("FAIL ").append(n).append(" ").append(t).append('\n');
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().startsWith("com.jalsania") || e.getClassName().startsWith("unnamed")) { sb.append("     at ").append(e).append('\n'); }
                }
                Throwable c = t.getCause();
                if (c != null) { sb.append("   cause ").append(c).append('\n');
                  for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.jalsania") || e.getClassName().startsWith("unnamed")) sb.append("     at ").append(e).append('\n'); }
            }
        }
        java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/h-t-shell/probe.txt"), sb.toString().getBytes("UTF-8"));
    }
}
