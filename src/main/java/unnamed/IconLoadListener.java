package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

import android.view.View;
import android.widget.ImageView;

/**
 * 本地图标加载失败时改为加载网络图标
 */
final class IconLoadListener extends BlurBitmapTask {

    private final ImageView target;
    private final int width;
    private final int height;

    /**
     * Keeps only the size and target view so the server icon URL can be rebuilt once loading ends.
     */
    IconLoadListener(int width, int height, ImageView imageView) {
        this.width = width;
        this.height = height;
        this.target = imageView;
    }

    @Override
    public void onLoadingFailed(String loadUri, View view, FailReason failReason) {
        // Runs when the local icon fails to load and reloads the icon from the server into the
        // same view.
        ImageDisplayer.loadResolvedView(LocalImageHelper.iconUrl(width, height), target, 0);
    }
}
