/*
 * Displays a Bitmap as a render element at its own pixel size, drawn unscaled at the given point.
 * A click stores the bitmap on the Core instance and starts ImageDetailAndProcessActivity.
 * getBounds returns the whole given area only when zoomable and null otherwise, so a non-zoomable
 * element takes no clicks.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

/**
 * 直接显示Bitmap的元素
 */
public final class BitmapElement extends RenderElement implements Clickable {
    private Bitmap bitmap = null;
    private boolean zoomable = false;

    public BitmapElement(int flags, Bitmap bitmap, boolean zoomable) {
        super(flags);
        this.zoomable = zoomable;
        this.bitmap = bitmap;
        // bitmap must be non-null here; a 120×80 bitmap gives width 120, height 80 and center 40.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        center = height / 2;
    }

    @Override
    public final void draw(Canvas canvas, int x, int y, Paint mTextPaint) {
        canvas.drawBitmap(bitmap, x, y, mTextPaint);
    }

    @Override
    public final void onClick() {
        Core.getInstance().setBitmap(bitmap);
        Intent intent = new Intent(Core.getInstance().getApplicationContext(), ImageDetailAndProcessActivity.class);
        intent.putExtra("BITMAP", true);
        // Needed because the activity is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Core.getInstance().getApplicationContext().startActivity(intent);
    }

    @Override
    public final Rect getBounds(int left, int top, int right, int bottom) {
        if (zoomable)
            return new Rect(left, top, right, bottom);
        else
            return null;
    }
}
