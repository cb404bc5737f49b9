/*
 * Handles the binary reply of the registration fragment's captcha image request. It raises the
 * fragment's isSubmitting flag in onPrepare and clears it in onFinish, so the click listener skips
 * captcha refreshes while a request is running. A body that is not null is decoded and shown in
 * the captcha view; a failure shows a long toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.account.DuoduoRegFragment;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import org.apache.http.client.methods.HttpUriRequest;

public final class CaptchaResponseHandler extends BinaryXNetResponseHandler {
   
    private DuoduoRegFragment fragment;
    
    public CaptchaResponseHandler(DuoduoRegFragment fragment, XNetTag tag) {
        super(tag);
        this.fragment = fragment;
    }
    
    @Override
    public final void onPrepare(HttpUriRequest request) {
        // The flag is raised before the superclass prepares the request, and it is cleared before
        // the superclass finish runs.
        fragment.isSubmitting = true;
        super.onPrepare(request);
    }

    @Override
    public final void onSuccess(byte[] binaryData) {
        super.onSuccess(binaryData);

        if (binaryData != null) {
            // decodeByteArray returns null for data it cannot decode, and setting that null clears
            // the captcha view.
            Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
            fragment.captchaImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);

        Toast.makeText(Core.getInstance(), 
                Core.getInstance().getString(R.string.register_load_captcha_failed), Toast.LENGTH_LONG).show();
    }
    
    @Override
    public final void onFinish() {
        fragment.isSubmitting = false;
        super.onFinish();
    }
}
