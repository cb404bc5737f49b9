/*
 * Finishes the update activity when run; it is posted after the update-now button has been
 * handled.
 */
package unnamed;

final class UpdateNowFinisher implements Runnable
{
    private UpdateDialogClickListener listener;

    UpdateNowFinisher(UpdateDialogClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.activity.finish();
    }
}
