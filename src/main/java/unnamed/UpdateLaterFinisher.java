/*
 * Finishes the update activity when run; it is posted after the update-later button has been
 * handled.
 */
package unnamed;

final class UpdateLaterFinisher implements Runnable
{
    private UpdateDialogClickListener listener;

    UpdateLaterFinisher(UpdateDialogClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.activity.finish();
    }
}
