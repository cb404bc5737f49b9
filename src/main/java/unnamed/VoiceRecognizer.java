/*
 * Adapts the speech SDK's SpeechRecognizer to the FilterPanel calls the voice popup makes. onBind
 * must come first, because it creates the recognizer every other method uses. onTextChanged stops
 * listening and stores the accent. onOpen maps the accent to language parameters, sets timeouts
 * and the audio path, and starts listening with VoiceRecognizerListener. onClose stops listening,
 * onRefresh cancels and onReset destroys the recognizer.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;

public final class VoiceRecognizer extends FilterPanel
{
    private SpeechRecognizer recognizer;
    private Context context;
    /**
     * Package-visible so VoiceRecognizerListener can forward results, volume and errors to the
     * popup's window.
     */
    VoiceInputWindow callback;
    
    /**
     * Null until onTextChanged runs; onOpen then falls back to "mandarin".
     */
    private String accent = null;
    
    private RecognizerListener listener = new VoiceRecognizerListener(this);
    
    @Override
    public final void onBind(Context context, VoiceInputWindow callback)
    {
        this.context = context;
        this.callback = callback;
        recognizer = SpeechRecognizer.createRecognizer(VoiceRecognizer.this.context, new SpeechInitListener(this));
    }
    
    @Override
    public final void onOpen()
    {
        if (accent == null)
        {
            accent = "mandarin";
        }
        
        // Only "en_us" selects English. Any other value is sent as a Chinese accent; the default
        // "mandarin", for example, sets language zh_cn with accent mandarin.
        if (accent.equals("en_us"))
        {
            recognizer.setParameter("language", "en_us");
        }
        else
        {
            recognizer.setParameter("language", "zh_cn");
            recognizer.setParameter("accent", accent);
        }
        
        // 前端点静音超时
        recognizer.setParameter("vad_bos", "9000");
        
        // 后端点静音超时
        recognizer.setParameter("vad_eos", "9000");
        recognizer.setParameter("asr_ptt", "1");
        
        // 音频保存路径
        recognizer.setParameter("asr_audio_path", "/sdcard/iflytek/wavaudio.pcm");
        recognizer.setParameter("speech_timeout", "60000");
        
        // 开始识别，并设置监听器
        int ret = recognizer.startListening(listener);
        
        // A nonzero return means listening did not start. The user sees a toast with the code, and
        // the callback gets a VoiceError with code 10000 and the same text.
        if (ret != 0)
        {
            Toast.makeText(context, "听写失败,错误码：" + ret, Toast.LENGTH_SHORT).show();
            if (callback != null)
            {
                callback.onError(new VoiceError(10000, "听写失败,错误码：" + ret));
            }
        }
    }
    
    @Override
    public final void onClose()
    {
        // 停止讯飞识别
        recognizer.stopListening();
    }
    
    @Override
    public final void onRefresh()
    {
        // 结束讯飞识别
        recognizer.cancel();
    }
    
    @Override
    public final void onTextChanged(String text)
    {
        // Stopping first ends any running session, so the next onOpen starts with the new accent.
        recognizer.stopListening();
        accent = text;
    }
    
    @Override
    public final void onReset()
    {
        if (recognizer != null)
        {
            recognizer.destroy();
        }
    }
    
}
