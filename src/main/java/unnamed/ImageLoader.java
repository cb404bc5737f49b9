/*
 * Subclasses the library loader so callers can pass the app's own option and callback types. Every
 * overload converts DisplayOptions with DisplayOptions.toImageOptions, wraps the app callbacks in
 * private bridge objects, and then calls the matching library overload, so caching, threading and
 * cancelling stay with the library. A null listener or progress callback is passed on as null
 * rather than as a bridge.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * The app's image loader: the library loader (init, caches, cancel, pause), taking the app's own
 * {@link DisplayOptions}, {@link ImageLoadListener3} and {@link LoadProgressCallback}. Call
 * {@link #init} once (see {@link ImageLoaderConfig#initImageLoader}) before any load.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built loader to
     * other threads; the lock is taken only while the instance is still null.
     */
    private static volatile ImageLoader instance;

    /**
     * This class's static getInstance hides the library's, so code has to call it on this class to
     * get the app's shared loader.
     */
    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView, DisplayOptions options) {
        displayImage(uri, imageView, DisplayOptions.toImageOptions(options));
    }

    public void displayImage(String uri, ImageView imageView, ImageLoadListener3 listener) {
        displayImage(uri, imageView, wrap(listener));
    }

    public void displayImage(String uri, ImageView imageView, DisplayOptions options,
            ImageLoadListener3 listener) {
        displayImage(uri, imageView, DisplayOptions.toImageOptions(options), wrap(listener));
    }

    /**
     * Loads the image without showing it; the bitmap comes to the listener.
     */
    public void loadImage(String uri, ImageLoadListener3 listener) {
        loadImage(uri, wrap(listener));
    }

    public void loadImage(String uri, DisplayOptions options, ImageLoadListener3 listener) {
        loadImage(uri, DisplayOptions.toImageOptions(options), wrap(listener));
    }

    /**
     * @param targetSize size to decode to; null decodes to the screen size
     */
    public void loadImage(String uri, ImageSize targetSize, DisplayOptions options,
            ImageLoadListener3 listener, LoadProgressCallback progressCallback) {
        loadImage(uri, targetSize, DisplayOptions.toImageOptions(options), wrap(listener),
                wrap(progressCallback));
    }

    /**
     * Each load gets a fresh bridge, and a null listener stays null so the library runs with no
     * listener.
     */
    private static ImageLoadingListener wrap(ImageLoadListener3 listener) {
        return listener == null ? null : new ListenerBridge(listener);
    }

    private static ImageLoadingProgressListener wrap(LoadProgressCallback callback) {
        return callback == null ? null : new ProgressBridge(callback);
    }

    /** Passes the library's load events on to an {@link ImageLoadListener3}. */
    private static final class ListenerBridge implements ImageLoadingListener {
        private final ImageLoadListener3 listener;

        ListenerBridge(ImageLoadListener3 listener) {
            this.listener = listener;
        }

        /**
         * For three of the four events the bridge drops the address and view, so an
         * ImageLoadListener3 shared by several loads can tell them apart only on failure.
         */
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            listener.onLoadingStarted();
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            listener.onLoadingFailed(imageUri, view, failReason);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            listener.onLoadingComplete(loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            listener.onLoadingCancelled();
        }
    }

    /** Passes the library's progress events on to a {@link LoadProgressCallback}. */
    private static final class ProgressBridge implements ImageLoadingProgressListener {
        private final LoadProgressCallback callback;

        ProgressBridge(LoadProgressCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {
            // current and total pass through unchanged; 512 of 2048 bytes means a quarter is
            // loaded.
            callback.onProgressUpdate(current, total);
        }
    }
}
