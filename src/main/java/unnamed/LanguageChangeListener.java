/*
 * Applies a language picked in the selection dialog to the voice popup: its button label, value
 * and name, saved preferences and a recognition restart.
 */
package unnamed;

import android.app.Activity;

class LanguageChangeListener
{
    final VoiceTransformPopup popup;
    
    LanguageChangeListener(VoiceTransformPopup popup)
    {
        this.popup = popup;
    }
    
    public void onLanguageSelected(String value, String label)
    {
        popup.languageButton.setText(label);
        popup.language = value;
        popup.languageName = label;
        
        // Saved under the same keys the popup's constructor reads, so the next popup starts with
        // this choice.
        VoiceTransformPopup.getActivity(popup).getSharedPreferences("language.xml", Activity.MODE_PRIVATE).edit()
                .putString("language", popup.language).putString("language_name", label).commit();
        
        // onTextChanged stops listening and stores the value as the accent; onOpen then starts a
        // new session with it.
        popup.recognizer.onTextChanged(value);
        popup.recognizer.onOpen();
        
        popup.recognizing = false;
    }
    
}
