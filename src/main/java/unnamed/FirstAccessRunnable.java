/*
 * First-visit task that shows a guidance dialog over the popup's activity. When the dialog closes,
 * NetworkCheckCallback decides whether recognition starts.
 */
package unnamed;

final class FirstAccessRunnable implements Runnable
{
    VoiceTransformPopup popup;
    
    FirstAccessRunnable(VoiceTransformPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public final void run()
    {
        GuidanceDialog dialog = new GuidanceDialog(VoiceTransformPopup.getActivity(popup));
        dialog.show();
        
        dialog.setDismissCallback(new NetworkCheckCallback(this));
    }
}
