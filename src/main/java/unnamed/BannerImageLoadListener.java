/*
 * When a banner image finishes loading, sizes the banner's image view to the screen width minus
 * the side margins, keeps the bitmap's aspect ratio, fades the image in and grows the container to
 * match. Start, cancel and failure are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.jalsania.obnotix.banner.BannerView;
import com.ccxz.dadsa.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class BannerImageLoadListener implements ImageLoadListener3 {
    private BannerView banner;

    public BannerImageLoadListener(BannerView bannerView) {
        banner = bannerView;
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingCancelled() {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(Bitmap bitmap) {
        int n = (int) banner.getResources().getDimension(R.dimen.layout_item_question_margin_left);
        int n2 = (int) banner.getResources().getDimension(R.dimen.layout_item_question_margin_right);
        // Example: a 1080-pixel screen with 30-pixel margins gives a width of 1020; a 500 by 250
        // bitmap then gets a height of 1020 / 500 * 250 = 510.
        int n3 = (banner.getResources().getDisplayMetrics()).widthPixels - n - n2;
        int height = bitmap.getHeight();
        int n4 = (int) ((float) n3 / (float) bitmap.getWidth() * (float) height);
        BannerView.getImageView(banner).getLayoutParams().height = n4;
        BannerView.getImageView(banner).getLayoutParams().width = n3;
        BannerView.getImageView(banner).setImageBitmap(bitmap);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        BannerView.getImageView(banner).startAnimation(alphaAnimation);
        // The container is taller than the image by the left margin, and the controller, when one
        // is set, receives the same height.
        BannerView.getContainerParams(banner).height = n4 + n;
        if (BannerView.getController(banner) != null) {
            BannerView.getController(banner).setHeight(BannerView.getContainerParams(banner).height);
        }
    }
}
