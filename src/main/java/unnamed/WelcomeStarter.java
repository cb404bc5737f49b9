/*
 * Runnable that calls the static WelcomeActivity.gotoTab on the activity given at construction.
 */
package unnamed;

import com.jalsania.obnotix.WelcomeActivity;

public final class WelcomeStarter
        implements Runnable
{
    private WelcomeActivity activity;

    public WelcomeStarter(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        WelcomeActivity.gotoTab(this.activity);
    }
}
