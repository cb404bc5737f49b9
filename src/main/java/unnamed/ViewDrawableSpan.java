/*
 * Shows any view inside text as an image: the view is wrapped in a FrameLayout, and each
 * getDrawable or toBitmap call pads the container, measures it with no size limit, lays it out at
 * its measured size and renders it. getDrawable returns the container's drawing cache, while
 * toBitmap draws into a new bitmap of the laid-out size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.FrameLayout;

public final class ViewDrawableSpan extends DynamicDrawableSpan
{
  private FrameLayout container;
  private int leftMargin = 0;
  private int topMargin = 0;
  private int rightMargin = 0;
  private int bottomMargin = 0;
  private Context context;

  public ViewDrawableSpan(Context context, View childView)
  {
    this.context = context;
    this.container = new FrameLayout(this.context);
    this.container.addView(childView);
    // The drawing cache has to be enabled for getDrawingCache in getDrawable to return a bitmap.
    this.container.setDrawingCacheEnabled(true);
  }

  @Override
  public final Drawable getDrawable()
  {
    this.container.setPadding(this.leftMargin, this.topMargin, this.rightMargin, this.bottomMargin);
    // Size 0 with mode 0 is an UNSPECIFIED measure spec, so the container takes its content's
    // natural size.
    int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    this.container.measure(measureSpec, measureSpec);

    // Layout gives the container its measured width and height, which the capture below needs.
    this.container.layout(0, 0, this.container.getMeasuredWidth(), this.container.getMeasuredHeight());

    Bitmap viewCache = this.container.getDrawingCache();
    BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), viewCache);
    // DynamicDrawableSpan sizes the span from these bounds, here the cached bitmap's own size.
    bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
    return bitmapDrawable;
  }

  public final Bitmap toBitmap()
  {
    // Defaults to ARGB_8888, four bytes per pixel including alpha.
    return toBitmap(Bitmap.Config.ARGB_8888);
  }

  public final Bitmap toBitmap(Bitmap.Config config)
  {
    this.container.setPadding(this.leftMargin, this.topMargin, this.rightMargin, this.bottomMargin);
    int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    this.container.measure(measureSpec, measureSpec);

    this.container.layout(0, 0, this.container.getMeasuredWidth(), this.container.getMeasuredHeight());

    int bitmapWidth = this.container.getWidth();
    int bitmapHeight = this.container.getHeight();

    // createBitmap throws for a zero width or height, so a view that measures empty fails here.
    Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, config);
    Canvas canvas = new Canvas(bitmap);
    this.container.draw(canvas);
    return bitmap;
  }
}
