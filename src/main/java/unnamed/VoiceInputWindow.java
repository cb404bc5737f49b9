/*
 * Voice input callbacks that drive a VoiceTransformPopup through its static accessors. A volume
 * level picks one of seven images, and recognized text goes to the popup's search controller. An
 * error is reported and shown as a toast, and dismissAfterDelay is called with 1000 ms.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

public class VoiceInputWindow
{
  public int[] volumeImages;
  public final VoiceTransformPopup voice;

  public VoiceInputWindow(VoiceTransformPopup paramVoiceTransformPopup)
  {
    this.voice = paramVoiceTransformPopup;
    this.volumeImages = new int[] { com.ccxz.dadsa.R.drawable.image_voice_volume_0, com.ccxz.dadsa.R.drawable.image_voice_volume_1,
        com.ccxz.dadsa.R.drawable.image_voice_volume_2, com.ccxz.dadsa.R.drawable.image_voice_volume_3,
        com.ccxz.dadsa.R.drawable.image_voice_volume_4, com.ccxz.dadsa.R.drawable.image_voice_volume_5,
        com.ccxz.dadsa.R.drawable.image_voice_volume_6 };
  }

  /**
   * The byte argument is ignored.
   */
  public VoiceInputWindow(VoiceTransformPopup paramVoiceTransformPopup, byte paramByte)
  {
    this(paramVoiceTransformPopup);
  }

  public void onError(VoiceError paramVoiceError)
  {
    VoiceTransformPopup.showRecognizingState(this.voice);
    // A null error skips the report but still shows the toast and schedules dismissal.
    if (paramVoiceError != null)
      ExceptionReporter.report(new Throwable(paramVoiceError.toString()), null);
    Toast.makeText(VoiceTransformPopup.getActivity(this.voice), com.ccxz.dadsa.R.string.text_voice_recognizer_error_tip, Toast.LENGTH_SHORT).show();
    VoiceTransformPopup.dismissAfterDelay(this.voice, 1000L);
  }

  public void setVolume(int paramInt)
  {
    Log.i("VoiceInputWindow", "volune = " + paramInt);
    // Rounds up in steps of 16: 0 gives image 0, 1..16 give 1, 17..32 give 2, and values above 80
    // clamp to 6.
    int i = (paramInt + 15) / 16;
    if (i > 6)
      i = 6;
    VoiceTransformPopup.getStateImage(this.voice).setImageResource(this.volumeImages[i]);
  }

  public void showMessage(String paramString, boolean paramBoolean)
  {
    if (VoiceTransformPopup.getSearchController(this.voice) != null)
      VoiceTransformPopup.getSearchController(this.voice).insertText(paramString);
    // The text is inserted either way; only a true flag also calls showRecognizingState and
    // dismissAfterDelay.
    if (paramBoolean)
    {
      VoiceTransformPopup.showRecognizingState(this.voice);
      VoiceTransformPopup.dismissAfterDelay(this.voice, 1000L);
    }
  }

  public void stop()
  {
    VoiceTransformPopup.showRecognizingState(this.voice);
  }
}
