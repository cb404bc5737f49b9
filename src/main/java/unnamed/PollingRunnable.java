/*
 * While the tracker's running flag is set, hands the latest stored answer state to onStateResult,
 * then sleeps for timeoutMs. VipAnswerStateCallback writes that state, so the same state is passed
 * again each round until a new response replaces it.
 */
package unnamed;

final class PollingRunnable
    implements Runnable
{
    private VipAnswerStateTracker tracker;

    PollingRunnable(VipAnswerStateTracker paramVipAnswerStateTracker)
    {
        this.tracker = paramVipAnswerStateTracker;
    }

    @Override
    public final void run()
    {
        while (true)
        {
            // running is read again on each pass, so clearing it ends the loop after the current
            // sleep.
            if (!this.tracker.running)
                return;
            // Nothing is reported until a first response has been stored.
            if (this.tracker.answerState != null)
                VipAnswerStateTracker.onStateResult(this.tracker, this.tracker.answerState);
            try
            {
                Thread.sleep(VipAnswerStateTracker.timeoutMs);
            }
            catch (InterruptedException localInterruptedException)
            {
                localInterruptedException.printStackTrace();
            }
        }
    }
}
