/*
 * Runs when the first-visit guidance dialog closes. With a network, it starts recognition in the
 * popup's language and shows the speak prompt; otherwise it shows the offline state. In both cases
 * it records the outcome in hasNetwork, which decides what the confirm button does.
 */
package unnamed;

final class NetworkCheckCallback implements DismissCallback
{
    private FirstAccessRunnable owner;
    
    NetworkCheckCallback(FirstAccessRunnable owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onDone()
    {
        if (owner.popup.isNetworkAvailable())
        {
            owner.popup.recognizer.onTextChanged(owner.popup.language);
            owner.popup.recognizer.onOpen();
            
            owner.popup.showReadQuestionLouder();
            owner.popup.hasNetwork = true;
        }
        else
        {
            owner.popup.showNoNetwork();
            owner.popup.hasNetwork = false;
        }
    }
}
