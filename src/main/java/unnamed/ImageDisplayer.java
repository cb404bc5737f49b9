/*
 * Static entry points that turn an image address plus a size type into the URL actually loaded.
 * The URL is then handed to the shared ImageLoader, either to show in an ImageView or to deliver
 * to a listener. Every load path goes through resolveUrl, which may add a size suffix and a webp
 * query. Cache checks call resolveUrl with local set to false, so they look for the suffixed name.
 * Several display methods show the default avatar drawable when the address is empty, and
 * fitBitmapToView sizes a view to a bitmap that BitmapFitListener delivers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.io.File;
import java.util.Locale;

/** 图片加载器门面类 */
public final class ImageDisplayer {

    /** 默认传递的类型 */
    private static int defaultType = 3;

    /**
     * Size type for the displayImageMode, displayImageFull and displayImageDefault paths. Because
     * 1 is in the suffixed range, a.jpg loads as a_1.jpg unless the plain URL already has a cache
     * file.
     */
    public static int defaultMode = 1;

    /**
     * 显示图片，地址为空时显示默认头像
     */
    public static void displayImageWithListener(String uri, ImageView imageView, final ImageLoadListener3 imageloadingListener) {
        // An empty or null address skips the loader entirely. Any other address loads with the
        // avatar options and size type 3.
        if (!TextUtils.isEmpty(uri)) {
            loadResolved(uri, imageView, defaultType, ImageLoaderConfig.getAvatarOptions(), imageloadingListener);
        } else {
            imageView.setImageDrawable(Core.getInstance().getResources().getDrawable(R.drawable.image_default_avatar));
        }
    }
    /**
     * 显示图片，地址为空时显示默认头像
     */
    public static void displayImageSimple(String uri, ImageView imageView) {
        if (!TextUtils.isEmpty(uri)) {
            loadResolvedKx(uri, imageView, defaultType, ImageLoaderConfig.getAvatarOptions());
        } else {
            imageView.setImageDrawable(Core.getInstance().getResources().getDrawable(R.drawable.image_default_avatar));
        }
    }

    /**
     * 显示图片，地址为空时显示默认头像
     * 
     * @param options
     */
    public static void displayImage(String uri, ImageView imageView, DisplayOptions options) {
        if (!TextUtils.isEmpty(uri)) {
            loadResolvedKx(uri, imageView, defaultType, options);
        } else {
            imageView.setImageDrawable(Core.getInstance().getResources().getDrawable(R.drawable.image_default_avatar));
        }
    }

    /**
     * 按默认模式显示图片
     * 
     * @param options
     */
    public static void displayImageMode(String uri, ImageView imageView, DisplayOptions options) {
        loadResolvedKx(uri, imageView, defaultMode, options);
    }

    /**
     * 显示原图（尺寸类型固定为 0），地址为空时显示默认头像
     */
    public static void displayImageAt(String uri, int resID, ImageView imageView) {
        if (!TextUtils.isEmpty(uri)) {
            // Size type 0 is outside 1 to 3, so resolveUrl keeps the file name as given and only
            // the webp query may be added.
            loadResolvedKx(uri, imageView, 0, ImageLoaderConfig.getAvatarOptions());
        } else {
            imageView.setImageDrawable(Core.getInstance().getResources().getDrawable(R.drawable.image_default_avatar));
        }
    }

    /**
     * 按默认模式显示图片
     * 
     * @param options
     *            展示相关的配置，
     * @param imageloadingListener
     */
    public static void displayImageFull(String uri, ImageView imageView, DisplayOptions options, ImageLoadListener3 imageloadingListener) {
        loadResolved(uri, imageView, defaultMode, options, imageloadingListener);

    }

    /**
     * 按默认模式加载图片
     */
    public static void displayImageDefault(String uri, ImageView imageView) {
        loadResolvedView(uri, imageView, defaultMode);

    }

    private static void loadResolved(String uri, ImageView imageView, int imageSize, DisplayOptions options, ImageLoadListener3 imageloadingListener) {
        String url = resolveUrl(uri, imageSize, true);
        ImageLoader.getInstance().displayImage(url, imageView, options, imageloadingListener);
    }

    @SuppressWarnings("static-access")
    public static void loadResolvedKx(String uri, ImageView imageView, int imageSize, DisplayOptions options) {
        String olderUrl = resolveUrl(uri, imageSize, true);
        ImageLoader.getInstance().displayImage(olderUrl, imageView, options);
    }
    @SuppressWarnings("static-access")
    public static void loadResolvedLv(String uri, ImageView imageView, int imageSize, ImageLoadListener3 imageloadingListener) {
        String olderUrl = resolveUrl(uri, imageSize, true);
        ImageLoader.getInstance().displayImage(olderUrl, imageView, imageloadingListener);
    }
    @SuppressWarnings("static-access")
    public static void loadResolvedView(String uri, ImageView imageView, int imageSize) {
        String olderUrl = resolveUrl(uri, imageSize, true);
        ImageLoader.getInstance().displayImage(olderUrl, imageView);
    }
    @SuppressWarnings("static-access")
    public static void loadResolvedCallback(String uri, int imageSize, ImageLoadListener3 imageloadingListener) {
        String olderUrl = resolveUrl(uri, imageSize, true);
        ImageLoader.getInstance().loadImage(olderUrl, imageloadingListener);
    }

    @SuppressWarnings("static-access")
    public static Bitmap getCachedBitmap(String uri, int imageSize) {
        Bitmap bitmap = null;
        try {
            // Looks up the disc cache with local false, so sizes 1 to 3 always use the suffixed
            // name. A null file throws here and is caught, so the caller gets null instead of an
            // exception.
            File file = ImageLoader.getInstance().getDiscCache().get(resolveUrl(uri, imageSize, false));
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            LogDispatcher.log("getImageCache error: message: " + e.getMessage() + " exception: " + e.getClass().getSimpleName());
        }
        return bitmap;
    }

    /**
     * 是否已经被缓存了
     * @param uri
     * @param imageSize
     * @return
     */
    public static boolean isCached(String uri, int imageSize) {
        // Local false means sizes 1 to 3 are checked under their suffixed name.
        String url = resolveUrl(uri, imageSize, false);
        if (isFileCached(url))
            return true;
        else
            return false;
    }

    public static boolean isFileCached(String url) {
        File cachePath = AppUtils.getCacheDirectory(Core.getInstance());
        // The cache file is named by the decimal hashCode of the URL exactly as resolved, so the
        // suffixed and plain forms map to different files.
        return new File(cachePath.getPath(), String.valueOf(url.hashCode())).exists();
    }
    /**
     * 显示指定大小的图片
     */
    public static void displayScaled(String uri, int imageSize, ImageView imageView, float exceptedWidth) {
        // The placeholder is set first, so the view shows something while the asynchronous load
        // runs.
        imageView.setImageResource(R.drawable.shape_image_default);

        // fitBitmapToView divides by this width, so zero or negative widths fall back to a plain
        // display into the view.
        if (exceptedWidth <= 0f) {
            loadResolvedView(uri, imageView, imageSize);
            return;
        }
        String url = resolveUrl(uri, imageSize, true);
        // The bitmap is loaded without being bound to the view. BitmapFitListener resizes the view
        // and sets the bitmap once loading completes.
        ImageLoader.getInstance().loadImage(url, new BitmapFitListener(imageView, exceptedWidth));
    }

    /** 解析出实际加载的地址 */
    public static String buildUrl(String url, int mIn) {
        return resolveUrl(url, mIn, true);
    }

    /**
     * Example: an http address ending in a.jpg with in 2 and local false ends in a_2.jpg. It then
     * gets ?webp appended on API 14 or later when the config enables webp. With local true, the
     * suffix is skipped if the plain URL already has a cache file. Null input returns the empty
     * string with no further steps.
     */
    public static String resolveUrl(String url, int in, boolean local) {
        if (url == null) {
            url = "";
        } else {
            switch (in) {
                case 1 :
                case 2 :
                case 3 :
                    if (!local || !isFileCached(url)) {
                        // Every .jpg and .png occurrence gets the suffix, and other extensions
                        // pass through unchanged.
                        url = url.replace(".jpg", "_" + in + ".jpg").replace(".png", "_" + in + ".png");
                    }
                    break;
            }
            // The prefix check ignores case. Assets and file addresses never start with http, so
            // they never get the query.
            if (url.toLowerCase(Locale.getDefault()).startsWith("http")) {
                if (Build.VERSION.SDK_INT >= 14) {
                    if (ConfigManager.getInstance().getConfig().supportWebp) {
                        url += "?webp";
                    }
                }
            }
        }

        return url;
    }

    /**
     * Example at density 2 with a 100 by 50 pixel bitmap and maxWidth 150: the scaled size is 200
     * by 100, so the width becomes 150. The ratio 200/150 is about 1.33, giving a height of 75.
     * When the ratio is 1 or less, the height stays at the scaled value. The view must already
     * have layout params, because they are edited in place.
     */
    public static void fitBitmapToView(ImageView imageView, Bitmap image, float maxWidth) {

        float dpi = imageView.getContext().getResources().getDisplayMetrics().density;
        // 把像素按屏幕密度换算
        int originWidth = (int) (image.getWidth() * dpi);
        int originHeight = (int) (image.getHeight() * dpi);

        int maxWidthScaled = Math.min((int) maxWidth, originWidth);
        // 宽度超过 maxWidth 时按比例缩小高度
        float empty = (float) originWidth / maxWidth;

        int maxHeightScaled = empty > 1f ? (int) (originHeight / empty) : originHeight;

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = maxWidthScaled;
        params.height = maxHeightScaled;
        imageView.setLayoutParams(params);
        imageView.invalidate();

        imageView.setImageBitmap(image);
    }
}
