/*
 * Listener passed when the speech recognizer is created; it ignores the init result code.
 */
package unnamed;

import com.iflytek.cloud.InitListener;

final class SpeechInitListener implements InitListener
{
    SpeechInitListener(VoiceRecognizer owner)
    {
        
    }
    
    @Override
    public final void onInit(int code)
    {
    }
}
