/*
 * When the shooting guide is dismissed, records in private preferences that the guide has been
 * shown, hides the guide frame and posts a startCamera message to the guide's handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;

import com.jalsania.obnotix.customcamera.CameraShootGuide;
import com.ccxz.dadsa.R;

/**
 * 结束引导,打开照像机
 */
public final class GuideFinishCallback implements GuideCompletionCallback {
    
    private CameraShootGuide guide;
    
    public GuideFinishCallback(CameraShootGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onDismissed() { 
        // 弹框后,直接设置当前状态为照像机
        SharedPreferences sharedPreferences = guide.getActivity().getSharedPreferences(
                "key_question_share_preferences_shoot_guide", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("key_question_is_shoot_guided", true);
        // commit writes synchronously, so the flag is stored before the camera start message is
        // posted.
        editor.commit();
        
        CameraShootGuide.getGuideFrameLayout(guide).setVisibility(View.GONE);
        Message.obtain(CameraShootGuide.getHandler(guide), R.id.startCamera).sendToTarget();
    }
}
