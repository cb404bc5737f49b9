/*
 * Shows an image fetched from a URL as an inline element. loadUrl puts up the loading image and
 * starts the image loader, whose ImageLoadCallback later replaces the bitmap and notifies
 * listeners. Width, height and centre are always read from the current bitmap. onLayout shrinks a
 * too-wide image evenly to the line width, and a click anywhere on the element opens the URL in
 * the detail screen.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;
import com.ccxz.dadsa.R;

public final class UrlImageCell extends RenderElement implements Clickable {

    private static DisplayOptions loaderOptions = null;

    static {
        // Every cell shares these options: images are cached in memory and on disk and decoded as
        // ARGB_8888.
        DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        loaderOptions = builder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    private static final Bitmap loadingBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(),
            R.drawable.image_loading);

    /** 图片. */
    Bitmap bitmap = null;

    /** 图片地址. */
    private String imageUrl = null;

    public UrlImageCell(int notBreak) {
        super(notBreak);
    }

    @Override
    public int getCenter() {
        return getHeight() / 2;
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * 布局.
     * 
     * @param maxWidth
     *            最大宽度
     */
    @Override
    public void onLayout(int maxWidth) {
        super.onLayout(maxWidth);
        // Needs loadUrl first, since bitmap is null until then. An 800x600 image with maxWidth 400
        // gets scale 0.5 and becomes 400x300.
        if (maxWidth < bitmap.getWidth()) {
            float scale = maxWidth * 1.0f / bitmap.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    public void loadUrl(String url, RefreshListener3 listener) {
        addListener(listener);
        // Set before the load starts so the element has a size while loading.
        bitmap = loadingBitmap;
        imageUrl = url;
        ImageLoader.getInstance().loadImage(url, loaderOptions, new ImageLoadCallback(this));
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Core.getInstance().getApplicationContext(), ImageDetailAndProcessActivity.class);
        intent.putExtra("KEY_IS_DRAW_WHITE_BACKGROUND", true);
        intent.putExtra("IMAGE_PATH", imageUrl);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Core.getInstance().getApplicationContext().startActivity(intent);
    }

    @Override
    public Rect getBounds(int baseX, int baseY, int right, int bottom) {
        // The whole element is clickable, unlike FormulaImageCell, which limits clicks to its
        // scale button.
        return new Rect(baseX, baseY, right, bottom);
    }

    @Override
    public void draw(Canvas canvas, int x, int y, Paint paint) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }

}
