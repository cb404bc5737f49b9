/*
 * A Runnable that simulates a tap on the send activity's commit button, so the button's own click
 * handling runs as if it had been pressed.
 */
package unnamed;

import com.jalsania.obnotix.circle.SendCircleActivity;

public final class PerformSendClickRunnable
    implements Runnable
{
    private SendCircleActivity activity;

    public PerformSendClickRunnable(SendCircleActivity paramSendCircleActivity)
    {
        this.activity = paramSendCircleActivity;
    }

    @Override
    public final void run()
    {
        SendCircleActivity.getCommitButton(this.activity).performClick();
    }
}
