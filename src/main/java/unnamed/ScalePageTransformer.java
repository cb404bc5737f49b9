/*
 * Page transformer that shrinks and fades pages as they move away from the centre and hides pages
 * that are more than one page away.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.jalsania.obnotix.banner.BannerDSViewPager;

/**
 * Suppresses the lint check for the newer-API View methods used below.
 */
@SuppressLint({"NewApi"})
public final class ScalePageTransformer implements PageTransformer {

    public ScalePageTransformer(BannerDSViewPager bannerDSViewPager) {
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (position < -1.0f) {
            view.setAlpha(0.0f);
        } else if (position <= 1.0f) {
            float MIN_SCALE = 0.9f;
            float MIN_ALPHA = 0.6f;
            // Example: at position 0.5 the scale is 0.95, each side moves in by 2.5% of the size,
            // and alpha is 0.5 * 0.4 + 0.6 = 0.8. At position 1 the scale reaches 0.9 and alpha
            // 0.6.
            float scaleFactor = Math.max(MIN_SCALE, 1.0f - (Math.abs(position) / 10.0f));
            float verticalMove = (((float) pageHeight) * (1.0f - scaleFactor)) / 2.0f;
            float horizontalMove = (((float) pageWidth) * (1.0f - scaleFactor)) / 2.0f;
            float horizontalRelativeMove = verticalMove / 2.0f;
            if (position <= 0.0f) {
                view.setTranslationX(horizontalMove - horizontalRelativeMove);
            } else {
                view.setTranslationX((-horizontalMove) + horizontalRelativeMove);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setAlpha((((((scaleFactor - MIN_SCALE) / (1.0f - MIN_SCALE)) * (1.0f - MIN_ALPHA)) + MIN_ALPHA)));
        } else {
            view.setAlpha(0.0f);
        }
    }

}
