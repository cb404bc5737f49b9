/*
 * Collects display settings in plain fields and two chained setters, and build turns a snapshot of
 * them into DisplayOptions. cloneFrom goes the other way, so options can be copied, adjusted and
 * rebuilt. Unset fields keep Java's defaults: 0 for the three images, false for both caches and
 * null for the rest.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Builds {@link DisplayOptions}. A drawable id of 0 means no image for that state; caching is
 * off unless set.
 */
public final class DisplayImageOptionsBuilder {
    /** Shown while the image loads. */
    public int imageResOnLoading;
    /** Shown when the address is null or empty. */
    public int imageResForEmptyUri;
    /** Shown when the load fails. */
    public int imageResOnFail;
    public boolean cacheInMemory;
    public boolean cacheOnDisk;
    /** How the image is scaled down while decoding; null keeps the loader's default. */
    public ImageScaleType imageScaleType;

    /**
     * These two are set only through the chained setters or cloneFrom, and DisplayOptions reads
     * them back through the package-private getters.
     */
    private Bitmap.Config bitmapConfig;
    private BitmapDisplayer displayer;

    public DisplayImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
        return this;
    }

    public DisplayImageOptionsBuilder displayer(BitmapDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    /**
     * Takes over every value of the given options.
     */
    public DisplayImageOptionsBuilder cloneFrom(DisplayOptions options) {
        // All eight values are copied, so calling build right after cloneFrom gives options equal
        // to the source.
        this.imageResOnLoading = options.imageResOnLoading;
        this.imageResForEmptyUri = options.imageResForEmptyUri;
        this.imageResOnFail = options.imageResOnFail;
        this.cacheInMemory = options.cacheInMemory;
        this.cacheOnDisk = options.cacheOnDisk;
        this.imageScaleType = options.imageScaleType;
        this.bitmapConfig = options.bitmapConfig;
        this.displayer = options.displayer;
        return this;
    }

    public DisplayOptions build() {
        // Each call takes a new snapshot, so changing the builder afterwards leaves options that
        // were already built unchanged.
        return new DisplayOptions(this);
    }

    Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    BitmapDisplayer getDisplayer() {
        return displayer;
    }
}
