/*
 * Base activity for screens that get a photo through a CameraManager and hand the decoded bitmap
 * to subclasses through onPhotoSelected. The manager is built in onCreate, and its state is
 * written in onSaveInstanceState and read back on recreation. launchPhotoPicker, startPhotoFlow
 * and retryPhotoCapture each start a capture. onActivityResult then edits a BitmapHolder
 * subclass's bitmap for two custom codes and routes the result to an aspect-ratio reset, a decoded
 * bitmap, a retry driven by a stored flag, or a null delivery.
 */
package com.jalsania.obnotix.util.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.customcamera.CameraActivity;

import java.io.File;

import unnamed.BitmapHolder;
import unnamed.CameraManager;
import unnamed.PhotoDialog;
import unnamed.TestUserConfig;

public abstract class PhotoActivity extends BaseActivity {
    /**
     * Set on each RESULT_OK result, and set to null when the manager decodes nothing.
     */
    protected Bitmap resultBitmap = null;
    /**
     * Tip passed along with the capture action; while it is empty, the action starts without tips.
     */
    private String pendingText = "";
    private CameraManager cameraManager;

    protected abstract void onPhotoSelected(Bitmap bitmap);

    protected final void setPendingText(String pendingText) {
        this.pendingText = pendingText;
    }

    public final String getPendingText() {
        return pendingText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.cameraManager = new CameraManager(this);

        if (savedInstanceState != null) {
            cameraManager.restoreState(savedInstanceState);
        }
    }

    protected final void launchPhotoPicker() {
        // Needs onCreate to have run so cameraManager exists. API 11 or later with the config
        // switch on goes to startCamera; otherwise action 1 is set, carrying pendingText when one
        // is set.
        if ((Build.VERSION.SDK_INT >= 11) && TestUserConfig.isEcameraEnabled()) {
            cameraManager.startCamera();
        } else {
            if (TextUtils.isEmpty(pendingText)) {
                cameraManager.setAction(1);
            } else {
                cameraManager.setTipsAndAction(1, pendingText);
            }
        }
    }

    protected final void retryPhotoCapture(int cropType, Boolean needCustomCrop,
                                           String cameraTip, String cropTip) {
        // The flag is cleared first, so unless it is set again, a cancelled retry ends in
        // onPhotoSelected(null) instead of coming back here.
        Core.getInstance().getStore().remove("KEY_EXTRA_RETRY");

        this.cameraManager.cropType = cropType;
        this.cameraManager.needBlurring = true;
        this.cameraManager.useCustomCrop = true;
        this.cameraManager.cropHtmlTip = cropTip;
        this.cameraManager.cameraHtmlTip = cameraTip;

        // needCustomCrop is unboxed here, so it must not be null.
        if (needCustomCrop && (Build.VERSION.SDK_INT >= 11) && TestUserConfig.isEcameraEnabled()) {
            CameraManager manager = this.cameraManager;
            // This branch replaces the given cropType with 3.
            manager.cropType = 3;
            manager.cropHtmlTip = cropTip;
            // Empties the save directory and points photoFile at a newly named file there; its Uri
            // goes to CameraActivity as OUTFILE under request code 1001.
            CameraManager.clearDirectory(manager.saveDir);
            manager.photoFile = new File(manager.saveDir, CameraManager.generateFileName());
            Intent intent = new Intent(manager.activity, CameraActivity.class);
            intent.putExtra("OUTFILE", Uri.fromFile(manager.photoFile));
            intent.putExtra("KEY_EXTRA_CAMERA_TIP", cameraTip);
            intent.putExtra("KEY_EXTRA_CROP_TIP", cropTip);
            manager.activity.startActivityForResult(intent, 1001);
        } else {
            if (TextUtils.isEmpty(pendingText)) {
                cameraManager.setAction(1);
            } else {
                cameraManager.setTipsAndAction(1, pendingText);
            }
        }
    }

    protected final void startPhotoFlow(int cropType, Boolean needUserConfirm, Boolean closeOnTouchOutside) {
        cameraManager.cropType = cropType;

        PhotoDialog dialog = new PhotoDialog(this, cameraManager, needUserConfirm, closeOnTouchOutside);
        dialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        cameraManager.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only subclasses that also implement BitmapHolder get these in-place edits. Codes 52525
        // and 676186 still reach the retry check below, since neither is -10000 nor RESULT_OK.
        if (this instanceof BitmapHolder) {
            BitmapHolder holder = (BitmapHolder) this;

            // result codes sent back by the camera screens
            if (52525 == resultCode) {
                holder.clearBitmap();

            } else if (676186 == resultCode) {
                // data and its extras must be non-null for this code.
                float rotateRange = data.getExtras().getFloat("ROTATION_ANGLE");
                // Whole turns are skipped: 720 gives 0 and leaves the bitmap as is, while 450
                // gives 90 and rotates it.
                if (rotateRange % 360f != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(rotateRange);

                    // If the rotated copy cannot be allocated, the error is printed and the holder
                    // keeps its old bitmap.
                    try {
                        Bitmap oldBitmap = holder.getBitmap();
                        Bitmap newBitmap = Bitmap.createBitmap(oldBitmap,
                                0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(),
                                matrix, false);

                        if (null != newBitmap) {
                            holder.setBitmap(newBitmap);
                        }
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    }
                }
            }
        }

        if (resultCode == -10000) {
            cameraManager.setAspectRatio(1, 1);

        } else if (resultCode == Activity.RESULT_OK) {
            resultBitmap = cameraManager.onActivityResult(requestCode, resultCode, data);
            if (resultBitmap != null) {
                onPhotoSelected(resultBitmap);
            }

        } else {
            // Other results either restart capture with the manager's saved crop settings and
            // tips, or report null to the subclass.
            boolean retry = isRetryRequested();

            if (retry) {
                retryPhotoCapture(cameraManager.cropType, cameraManager.useCustomCrop,
                        cameraManager.cameraHtmlTip, cameraManager.cropHtmlTip);
            } else {
                onPhotoSelected(null);
            }
        }
    }

    /**
     * A missing flag, a null value or any store failure all read as false.
     */
    private static boolean isRetryRequested() {
        boolean retry;
        try {
            retry = Core.getInstance().getStore().get("KEY_EXTRA_RETRY", Boolean.class);
        } catch (Exception e) {
            retry = false;
        }
        return retry;
    }
}
