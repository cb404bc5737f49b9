/*
 * ImageView that toggles the camera flash between AUTO and OPEN on each tap and swaps its icon to
 * match. setDiabled moves it into a DISABLED state that resetFlash and toggleFlash both ignore,
 * and no method here leaves that state.
 */
package com.jalsania.obnotix.customcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import unnamed.Analytics;
import unnamed.CameraFlashMode;

/**
 * 相机闪光灯开关控件
 * */
public class CameraFlashView extends ImageView {

    /**
     * 0 pairs with AUTO and 1 with OPEN; flashState is what callers read.
     */
    private int             flashMode  = 0;
    private CameraFlashMode flashState = CameraFlashMode.AUTO;

    public CameraFlashView(Context context) {
        super(context);
    }

    public CameraFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraFlashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final CameraFlashMode getFlashState() {
        return flashState;
    }

    public final void resetFlash() {

        // A disabled flash stays disabled; reset does nothing.
        if (flashState == CameraFlashMode.DISABLED) {
            return;
        }

        flashMode = 0;
        flashState = CameraFlashMode.AUTO;

        showNormalIcon();
    }

    public final void toggleFlash() {

        if (flashState == CameraFlashMode.DISABLED) {
            return;
        }

        // Cycles between two values: 0 becomes 1 (OPEN) and 1 becomes 0 (AUTO).
        flashMode = (flashMode + 1) % 2;

        if (flashMode == 0) {

            showNormalIcon();

            flashState = CameraFlashMode.AUTO;

        } else if (flashMode == 1) {

            // The analytics event is sent only when switching to OPEN.
            Analytics.onEvent(Core.getInstance(), "5301", "");
            setEnabled(true);
            setImageDrawable(getResources().getDrawable(R.drawable.image_camera_flash_pressed));
            flashState = CameraFlashMode.OPEN;
        }
    }

    private void showNormalIcon() {
        setEnabled(true);
        setImageDrawable(getResources().getDrawable(R.drawable.image_camera_flash_normal));
    }

    /**
     * Clears the icon and turns off touch input, then sets the DISABLED state that the other
     * methods check first.
     */
    public void setDiabled() {
        flashState = CameraFlashMode.DISABLED;
        setEnabled(false);
        setImageResource(R.drawable.shape_camera_null_image);
    }
}
