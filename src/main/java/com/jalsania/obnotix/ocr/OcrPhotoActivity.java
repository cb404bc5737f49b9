/*
 * Photo step of the OCR flow: on first creation it asks PhotoActivity to capture a photo, and
 * onPhotoSelected caches the chosen bitmap under a timestamped key, opens OcrResultActivty with
 * that key and the temp file path, then closes itself.
 */
package com.jalsania.obnotix.ocr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.util.photo.PhotoActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.DimenUtil;
import unnamed.SearchNotificationCreator;

public class OcrPhotoActivity extends PhotoActivity{

    public static void start(Context context) {
        Intent intent = new Intent(context, OcrPhotoActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected final void onPhotoSelected(Bitmap bitmap) {
        if (bitmap == null) {
            finish();
            return;
        }
        // The timestamp makes the key differ between selections; OcrResultActivty later loads the
        // image back with ImageLoader under this same string.
        String imageUrl = "TEMPLE_IMAGE_URL" + System.currentTimeMillis();

        Log.d("PhotoActivity",
                String.format("bitmap width :%s bitmap height :%s", Integer.valueOf(bitmap.getWidth()),
                        Integer.valueOf(bitmap.getHeight())));
        
        AppUtils.cacheImage(bitmap, imageUrl);
        String originUrl = DimenUtil.getTempFile(this).getAbsolutePath();
        OcrResultActivty.start(this, imageUrl, originUrl);
        
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Capture starts only on first creation, so a recreated activity does not open a second
    	// capture.
    	if (savedInstanceState == null) {
    		Core.getInstance().getStore().put("KEY_IS_USER_DIRECTION", Boolean.valueOf(true));
    		Boolean valueOf = Boolean.valueOf(true);
    		String takePicTip = getResources().getString(R.string.text_camera_tip);
    		String stitchTip = getResources().getString(R.string.crop_remind_tip);
			retryPhotoCapture(1, valueOf, takePicTip, stitchTip);
		}
    	// Runs on every creation, recreated or not.
    	SearchNotificationCreator.collapseStatusBar(this);
    }
}
