/*
 * Hands a version result to the welcome activity through WelcomeActivity.setVersion; the
 * version-check runners pass it to VersionChecker.notifyHandler.
 */
package unnamed;

import com.jalsania.obnotix.WelcomeActivity;
import com.jalsania.obnotix.network.entity.BTVersion;

public class WelcomeVersionHandler
{
    public final WelcomeActivity activity;

    public WelcomeVersionHandler(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    public void handleVersion(BTVersion num)
    {
        WelcomeActivity.setVersion(activity, num);
    }
}
