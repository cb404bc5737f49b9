/*
 * Wraps the library's configuration builder so the app can set it up with its own DisplayOptions
 * and FileNameGenerator. Each setter passes its value straight to the wrapped builder and returns
 * this for chaining, and build hands back the library configuration that the image loader's init
 * takes.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Builds the {@link ImageLoaderConfiguration} that {@link ImageLoader#init} takes.
 */
public final class ImageLoaderConfigurationBuilder {
    private final ImageLoaderConfiguration.Builder builder;

    public ImageLoaderConfigurationBuilder(Context context) {
        this.builder = new ImageLoaderConfiguration.Builder(context);
    }

    /**
     * Options used by loads that pass none.
     */
    public ImageLoaderConfigurationBuilder defaultDisplayImageOptions(DisplayOptions options) {
        builder.defaultDisplayImageOptions(DisplayOptions.toImageOptions(options));
        return this;
    }

    /**
     * Where images are fetched from.
     */
    public ImageLoaderConfigurationBuilder imageDownloader(ImageDownloader downloader) {
        builder.imageDownloader(downloader);
        return this;
    }

    /**
     * Downloaded images are kept, without a size limit, in the generator's directory under the
     * names it gives.
     */
    public ImageLoaderConfigurationBuilder fileNameGenerator(FileNameGenerator generator) {
        // The directory and the file naming both come from the same generator, so cached files
        // land in its directory under hash-code names.
        builder.diskCache(new UnlimitedDiskCache(generator.getDirectory(), null, generator));
        return this;
    }

    /**
     * Size in bytes of the memory cache of decoded bitmaps.
     */
    public ImageLoaderConfigurationBuilder cacheSize(int size) {
        // The value goes to the library in bytes; 4 * 1024 * 1024 keeps about 4 MB of decoded
        // bitmaps.
        builder.memoryCacheSize(size);
        return this;
    }

    public ImageLoaderConfigurationBuilder imageDecoder(ImageDecoder decoder) {
        builder.imageDecoder(decoder);
        return this;
    }

    public ImageLoaderConfiguration build() {
        return builder.build();
    }
}
