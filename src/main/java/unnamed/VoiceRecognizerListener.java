/*
 * Receives the speech SDK's recognition events for one VoiceRecognizer and forwards them to its
 * VoiceInputWindow. Volume goes out as a scaled level, results as formatted text with the
 * last-chunk flag, errors as a VoiceError, and end of speech as stop(). When the callback is null,
 * events are only logged or dropped.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

final class VoiceRecognizerListener implements RecognizerListener
{
    private VoiceRecognizer owner;
    
    VoiceRecognizerListener(VoiceRecognizer owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onVolumeChanged(int volume)
    {
        if (owner.callback != null)
        {
            // Scales by 100/30 in double, then truncates: volume 15 gives 50, and volume 7 gives
            // 700/30 = 23.3, sent as 23.
            owner.callback.setVolume((int) ((double) volume * 100 / 30));
        }
    }
    
    @Override
    public final void onResult(RecognizerResult result, boolean isLast)
    {
        if (owner.callback != null)
        {
            // The raw result string is passed through AppUtils.formatResult before it is shown;
            // isLast tells the window whether more text follows.
            String text = AppUtils.formatResult(result.getResultString());
            owner.callback.showMessage(text, isLast);
            Log.i("VoiceRecognizer", "text = " + text + " isLast=" + isLast);
        }
    }
    
    @Override
    public final void onEvent(int eventType, int param1, int param2, Bundle extras)
    {
    }
    
    @Override
    public final void onError(SpeechError error)
    {
        Log.i("VoiceRecognizer", "error code = " + error.getErrorCode() + " msg = " + error.getErrorDescription());
        if (owner.callback != null)
        {
            int errorCode = error.getErrorCode();
            // Keeps the SDK's error code but takes the text from getMessage(), while the log line
            // above uses getErrorDescription().
            owner.callback.onError(new VoiceError(errorCode, error.getMessage()));
        }
    }
    
    @Override
    public final void onEndOfSpeech()
    {
        Log.i("VoiceRecognizer", "onEndOfSpeech");
        if (owner.callback != null)
        {
            // The end of speech stops the window's listening state.
            owner.callback.stop();
        }
    }
    
    @Override
    public final void onBeginOfSpeech()
    {
        Log.i("VoiceRecognizer", "onBeginOfSpeech");
        if (owner.callback != null)
        {
        }
    }
}
