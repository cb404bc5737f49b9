/*
 * Renders a formula string to a bitmap and draws it as an inline element, showing a loading image
 * first and a failure image if parsing or rendering fails. When the line is narrower than the
 * image, onLayout squeezes it horizontally to leave room for a scale button of width offset, while
 * previousBitmap keeps the unsqueezed image. Clicking the button area opens that unsqueezed image
 * in the detail screen, handed over through Core.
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

import org.apache.http.ParseException;

public final class FormulaImageCell extends RenderElement implements Clickable {

    /** 加载中的图. */
    private static Bitmap loadingBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(),
            R.drawable.image_loading);

    /** 缩放的图. */
    private static Bitmap scaleButtonBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(),
            R.drawable.button_formula_scale);

    /** 加载失败的图. */
    private static Bitmap failedBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(),
            R.drawable.image_loaded_failure);

    /** 公式图片. */
    private Bitmap bitmap = null;

    /** 上一次有效的图. */
    private Bitmap previousBitmap = null;

    /** 缩放区域的宽度. */
    private int offset = 0;

    /** 是否显示缩放按钮. */
    private boolean showScaleButton = false;

    /**
     * Starts with the shared loading image's size, so the element can be laid out before
     * loadFormula runs.
     */
    public FormulaImageCell(int notBreak) {
        super(notBreak);
        bitmap = loadingBitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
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
        // A squeezed image from an earlier layout is replaced by the unsqueezed one before
        // measuring again.
        if (showScaleButton) {
            bitmap = previousBitmap;
            width = bitmap.getWidth();
            showScaleButton = false;
        }
        // The image from before layout is kept for onClick. It is always the unsqueezed one.
        previousBitmap = bitmap;
        // Width here is the unsqueezed image width.
        if (maxWidth < width) {
            // With width 500, maxWidth 300 and offset 40, sx is 260/500 = 0.52, giving a 260-pixel
            // image and a total width of 300; the height is unchanged because only x is scaled.
            float sx = (maxWidth - offset) * 1.0f / width;
            Matrix matrix = new Matrix();
            matrix.postScale(sx, 1.0f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            height = bitmap.getHeight();
            width = bitmap.getWidth() + offset;
            showScaleButton = true;
        }
    }

    public void loadFormula(String formulaString, Paint paint, int offset) {
        this.offset = offset;
        showScaleButton = false;
        BitmapRenderer renderer = null;
        try {
            // Any failure here leaves renderer null and is reported through ErrorToaster, and the
            // failure image is used below.
            renderer = RendererFactory.create(FormulaParser.parse(formulaString));
        } catch (ParseException e) {
            ErrorToaster.show(this, formulaString);
            ErrorToaster.show(this, e.getMessage());
        } catch (FormulaParseException e) {
            ErrorToaster.show(this, formulaString);
            ErrorToaster.show(this, e.getMessage());
        } catch (Exception e) {
            ErrorToaster.show(this, formulaString);
            e.printStackTrace();
        }

        Bitmap image = null;
        if (renderer != null) {
            // Rendering errors are swallowed; a null image falls through to the failure image.
            try {
                image = renderer.renderDefault(paint);
            } catch (Exception e) {
            }
        }
        if (image != null) {
            bitmap = image;
            // The renderer's baseline becomes center, while the failure image uses half its height
            // instead.
            center = renderer.getBaseline();
        } else {
            bitmap = failedBitmap;
            center = bitmap.getHeight() / 2;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas, int x, int y, Paint paint) {
        canvas.drawBitmap(bitmap, x, y, paint);
        // 绘制缩放按钮
        if (showScaleButton) {
            // The button sits right after the squeezed image at a vertical offset of (height -
            // offset) / 2, which centres it when the button is offset pixels tall.
            canvas.drawBitmap(scaleButtonBitmap, bitmap.getWidth() + x, (getHeight() - offset) / 2 + y, paint);
        }
    }

    @Override
    public void onClick() {
        // The image is handed over through Core rather than inside the Intent;
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than an Activity.
        Core.getInstance().setBitmap(previousBitmap);
        Intent intent = new Intent(Core.getInstance().getApplicationContext(), ImageDetailAndProcessActivity.class);
        intent.putExtra("KEY_IS_DRAW_WHITE_BACKGROUND", true);
        intent.putExtra("BITMAP", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Core.getInstance().getApplicationContext().startActivity(intent);
    }

    @Override
    public Rect getBounds(int baseX, int baseY, int right, int bottom) {
        // Only the rightmost 2 * offset pixels are clickable, and only while the scale button
        // shows; null means there is no click area.
        return showScaleButton ? (new Rect(right - offset * 2, baseY, right, bottom)) : null;
    }

}
