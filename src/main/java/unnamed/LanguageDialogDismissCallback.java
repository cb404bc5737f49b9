/*
 * Runs when the language dialog closes, whether or not a language was picked. It clears the
 * recognizing flag and restarts recognition with the popup's current language.
 */
package unnamed;

final class LanguageDialogDismissCallback implements DismissCallback
{
    private VoiceTransformPopup popup;
    
    LanguageDialogDismissCallback(VoiceTransformPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public final void onDone()
    {
        popup.recognizing = false;
        popup.recognizer.onTextChanged(popup.language);
        popup.recognizer.onOpen();
    }
}
