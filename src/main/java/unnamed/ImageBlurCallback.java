/*
 * When an image finishes loading, passes the bitmap, the target view and the context to
 * AppUtils.applyBlur.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public final class ImageBlurCallback extends BlurBitmapTask {
    private final View view;
    private final Context context;

    public ImageBlurCallback(View view1, Context context) {
        view = view1;
        this.context = context;
    }

    @Override
    public void onLoadingComplete(Bitmap bitmap) {
        AppUtils.applyBlur(bitmap, view, context);
    }
}
