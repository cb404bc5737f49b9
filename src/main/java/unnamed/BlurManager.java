/*
 * Holds the state for one blur check: a progress dialog, the blur threshold from the current
 * configuration or a default, and the switch, rotation and listener that BlurResultCallback reads
 * when the result arrives. blur shows the dialog and starts the asynchronous request.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.BlurConfig;
import com.jalsania.obnotix.network.entity.Config;

public final class BlurManager {

    Context context = null;
    public BlurConfig blurConfig = null;
    /**
     * Must be set before blur is called, because every outcome, including a failed request, is
     * reported through it.
     */
    public SizeListener sizeListener = null;
    public LoadingDialog2 processor = null;
    public boolean enabled = true;
    /**
     * Applied to the failure dialog's content view on API 11 and above.
     */
    public float rotation;

    /**
     * 构造函数.
     * 
     * @param context 
     *            上下文
     */
    public BlurManager(Context context) {
        this.context = context;
        processor = new LoadingDialog2(this.context);
        final Config currentConfig = ConfigManager.getInstance().getConfig();
        blurConfig = currentConfig.blurConfig;
        LogDispatcher.log("msetting里的配置信息" + blurConfig);
        // A configuration without blur settings falls back to BlurConfig.createDefault, so later
        // threshold reads have an object to use.
        if (blurConfig == null) {
            LogDispatcher.log("msetting里面没有相关的配置，使用默认的配置");
            blurConfig = BlurConfig.createDefault();
        }
    }

    /**
     * 模糊检测.
     * 
     * @param imageData
     *            图片的byte[]数据
     */
    public void blur(byte[] imageData,ICutService cutService) {
        // The dialog is dismissed when BlurResultCallback receives the result, including a null
        // one.
        processor.show();
        AsyncRequester.requestAsync(
                new BlurResultCallback(this), cutService);
    }
     
}
