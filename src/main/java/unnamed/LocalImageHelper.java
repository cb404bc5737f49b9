/*
 * Shows bundled asset images and falls back to server images when an asset is missing. Server URLs
 * are built from string-resource formats filled with sizes or skin ids. showLocalIcon goes through
 * ImageDisplayer asynchronously, with IconLoadListener as the fallback. showLocalDetail and the
 * bubble methods decode assets synchronously through loadAssetBitmap.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 本地及网络图片工具类
 */
public final class LocalImageHelper {
    /**
     * Options shared by loadAssetBitmap: assets are decoded with inDensity 240 and scaled to the
     * screen's densityDpi.
     */
    public static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    static {
        decodeOptions.inDensity = 240;
        // Runs when the class is first loaded, so Core must already be set up by then.
        decodeOptions.inTargetDensity = Core.getInstance().getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 加载本地图标，失败时改为加载网络图标
     */
    public static void showLocalIcon(ImageView imageView, int width, int height) {
        // Size type 0 keeps the assets address free of any suffix or query. If the asset fails,
        // IconLoadListener reloads from iconUrl into the same view.
        String newUri = "assets://" + String.format(Core.getInstance().getString(R.string.local_icon_url), width, height);
        ImageDisplayer.loadResolvedLv(newUri, imageView, 0, new IconLoadListener(width, height, imageView));
    }

    /**
     * 获取右侧气泡背景
     */
    public static Bitmap rightBubbleBitmap(int skinId) {
        return loadAssetBitmap(String.format(Core.getInstance().getString(R.string.local_bubble_url_right), skinId));
    }

    /**
     * 从 assets 中解码图片，失败时返回 null
     */
    private static Bitmap loadAssetBitmap(String url) {
        AssetManager am = Core.getInstance().getAssets();
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = am.open(url);
            // A failed open is caught and leaves bitmap null. decodeStream can also return null
            // without throwing, and callers treat both cases as a missing asset.
            bitmap = BitmapFactory.decodeStream(is, null, decodeOptions);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path that opened it, including after a failed decode.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static String iconUrl(int width, int height) {
        return ObnotixApi.getMobileServerUrl() + String.format(Core.getInstance().getString(R.string.icon_url), width, height);
    }

    /**
     * 获取左侧气泡背景
     */
    public static Bitmap leftBubbleBitmap(int skinId) {
        return loadAssetBitmap(String.format(Core.getInstance().getString(R.string.local_bubble_url_left), skinId));
    }

    public static String leftBubbleUrl(int skinId) {
        return ObnotixApi.getMobileServerUrl() + String.format(Core.getInstance().getString(R.string.bubble_url_left), skinId);
    }

    public static String rightBubbleUrl(int skinId) {
        return ObnotixApi.getMobileServerUrl() + String.format(Core.getInstance().getString(R.string.bubble_url_right), skinId);
    }

    /**
     * 加载本地详细图片，本地没有时加载网络图片
     */
    public static void showLocalDetail(ImageView imageView, int width, int height) {
        String localUri = String.format(Core.getInstance().getString(R.string.local_detail_url), width, height);
        Bitmap bitmap = loadAssetBitmap(localUri);
        // A missing asset switches to the server detail image, loaded asynchronously with size
        // type 0. A present asset is set on the view at once.
        if (bitmap == null) {
            localUri = ObnotixApi.getMobileServerUrl() + String.format(Core.getInstance().getString(R.string.detail_url), width, height);
            ImageDisplayer.loadResolvedView(localUri, imageView, 0);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
