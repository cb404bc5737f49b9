/*
 * Click listener for the image preview screen; its onClick body is empty, so clicks change
 * nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.customcamera.ImgPreviewViewActivity;

/**
 * 图片预览界面点击事件
 */
public final class ImgPreviewClickListener implements View.OnClickListener
{
    public ImgPreviewClickListener(ImgPreviewViewActivity activity) { }

    public final void onClick(View paramView)
    {
    }
}
