/*
 * Touch listener for the image preview screen. onTouch returns false, so touches are not consumed
 * and go on to the view's other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.obnotix.customcamera.ImgPreviewViewActivity;

public final class ImgPreviewTouchListener implements View.OnTouchListener
{
    public ImgPreviewTouchListener(ImgPreviewViewActivity activity) { }

    public final boolean onTouch(View v, MotionEvent motionEvent)
    {
        return false;
    }
}
