/*
 * Fixes a builder's values in final fields and converts them once, in the constructor, into the
 * loader library's DisplayImageOptions, which toImageOptions hands out. The plain fields stay
 * visible within the package so DisplayImageOptionsBuilder.cloneFrom can copy them back.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * How {@link ImageLoader} shows an image: placeholders, caching, decoding and display. Made by
 * {@link DisplayImageOptionsBuilder}; it keeps the builder's values so that a builder can start
 * from it again.
 */
public final class DisplayOptions {
    /**
     * These are package-private so the builder in the same package can read them; being final,
     * they cannot change after construction.
     */
    final int imageResOnLoading;
    final int imageResForEmptyUri;
    final int imageResOnFail;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final ImageScaleType imageScaleType;
    final Bitmap.Config bitmapConfig;
    final BitmapDisplayer displayer;

    private final DisplayImageOptions imageOptions;

    DisplayOptions(DisplayImageOptionsBuilder builder) {
        this.imageResOnLoading = builder.imageResOnLoading;
        this.imageResForEmptyUri = builder.imageResForEmptyUri;
        this.imageResOnFail = builder.imageResOnFail;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.imageScaleType = builder.imageScaleType;
        this.bitmapConfig = builder.getBitmapConfig();
        this.displayer = builder.getDisplayer();

        // The three image ids and the two cache flags are always passed on, so 0 and false reach
        // the loader exactly as they were set.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .showImageOnLoading(imageResOnLoading)
                .showImageForEmptyUri(imageResForEmptyUri)
                .showImageOnFail(imageResOnFail)
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk);
        // Values left unset keep the loader's own defaults.
        if (imageScaleType != null) {
            options.imageScaleType(imageScaleType);
        }
        if (bitmapConfig != null) {
            options.bitmapConfig(bitmapConfig);
        }
        if (displayer != null) {
            options.displayer(displayer);
        }
        // The library object is built once here, and every use of these options returns that same
        // object instead of converting again.
        this.imageOptions = options.build();
    }

    /**
     * The same options in the form the loader library takes; null gives null.
     */
    static DisplayImageOptions toImageOptions(DisplayOptions options) {
        // A null DisplayOptions maps to null, so callers can pass "no options" straight through
        // without a check.
        return options == null ? null : options.imageOptions;
    }
}
