/*
 * Activity that hosts the camera screens in one fragment container, kept fullscreen with the
 * screen on. On first use it shows a shooting guide fragment, and otherwise a camera fragment
 * chosen by config as the old or new version. Two event handlers and a back-stack listener are
 * registered with references to the activity, and the static helpers let them reach private
 * methods. Back presses pop the fragment back stack and fall through to the normal activity back
 * once it is empty.
 */
package com.jalsania.obnotix.customcamera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.CameraErrorHandler;
import unnamed.CameraFailureHandler;
import unnamed.CameraFinisher;
import unnamed.CameraHandler;
import unnamed.ConfigManager;
import unnamed.EventRouter;

public class CameraActivity extends BaseActivity {

    /**
     * Reused for every replace, so it only ever refers to the latest transaction.
     */
    private FragmentTransaction transaction;
    private Handler         handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_container);

        // The two registrations differ only in the case of their key, each routing to a different
        // handler.
        EventRouter.getInstance().register("camera", new CameraErrorHandler(this), true);
        EventRouter.getInstance().register("Camera", new CameraFailureHandler(this), true);

        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Passed to the guide fragment so it can signal the activity when the guide is done.
        handler = new CameraHandler(this);

        fragmentManager.addOnBackStackChangedListener(new CameraFinisher(this));

        // 首次进入相机时显示拍摄引导
        SharedPreferences preferences = getSharedPreferences("key_question_share_preferences_shoot_guide", Context.MODE_PRIVATE);
        // Defaults to false, so the guide is shown until the key is stored as true, which this
        // class never writes.
        boolean isShootGuided = preferences.getBoolean("key_question_is_shoot_guided", false);
        if (!isShootGuided) {
            transaction = fragmentManager.beginTransaction();
            CameraShootGuide guideFragment = CameraShootGuide.newInstance();
            guideFragment.setHandler(handler);
            // Replaced without addToBackStack, so the guide does not sit on the back stack.
            transaction.replace(R.id.fragment_container, guideFragment);
            transaction.commit();
        } else {
            showCameraFragment();
        }
    }

    /**
     * Static entry point to the private showCameraFragment, for outside code holding an activity
     * reference.
     */
    public static void refreshCameraFragment(CameraActivity activity) {
        activity.showCameraFragment();
    }

    // 按配置选择旧版或新版相机界面
    private void showCameraFragment() {
        // Both branches replace the container and pass the intent extras as arguments; only the
        // fragment class differs.
        if (ConfigManager.getInstance().getConfig().CameraConfig.isUserOldCamera) {
            transaction = fragmentManager.beginTransaction();
            OldCameraFragment cameraOdl = OldCameraFragment.newInstance();
            cameraOdl.setArguments(getIntent().getExtras());
            transaction.replace(R.id.fragment_container, cameraOdl);
            transaction.commit();
        } else {
            transaction = fragmentManager.beginTransaction();
            CameraFragment cameraFragment = CameraFragment.newInstance();
            cameraFragment.setArguments(getIntent().getExtras());
            transaction.replace(R.id.fragment_container, cameraFragment);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // fragment栈为空时触发activity栈回退
        if (isFragmentStackEmpty()) {
            super.onBackPressed();
        } else {
            fragmentManager.popBackStack();
            if (isFragmentStackEmpty()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static access to the private stack check.
     */
    public static boolean isStackEmpty(CameraActivity activity) {
        return activity.isFragmentStackEmpty();
    }

    private boolean isFragmentStackEmpty() {
        return fragmentManager.getBackStackEntryCount() == 0;
    }
}
