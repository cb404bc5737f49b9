/*
 * Builds four display option sets once, at class load, and configures the global ImageLoader with
 * a downloader, file-name generator, decoder and cache size. Every set caches in memory and on
 * disk and differs only in its placeholder drawables. The avatar set shows its default image for
 * empty URIs and while loading, but names no failure image. The shape set serves as the loader's
 * default and has no getter.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class ImageLoaderConfig {
	private static DisplayOptions avatarOptions;
	private static DisplayOptions shapeOptions;
	private static DisplayOptions realItemOptions;
	private static DisplayOptions realItemDetailOptions;

	static {
		// A fresh builder is made for each set, so placeholders from one set cannot carry into the
		// next.
		DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
		builder.cacheInMemory = true;
		builder.cacheOnDisk = true;
		builder.imageResForEmptyUri = R.drawable.image_default_avatar;
		builder.imageResOnLoading = R.drawable.image_default_avatar;
		avatarOptions = builder.build();
		builder = new DisplayImageOptionsBuilder();
		builder.cacheInMemory = true;
		builder.cacheOnDisk = true;
		builder.imageResOnLoading = R.drawable.shape_image_default;
		builder.imageResOnFail = R.drawable.shape_image_default;
		shapeOptions = builder.build();
		builder = new DisplayImageOptionsBuilder();
		builder.cacheInMemory = true;
		builder.cacheOnDisk = true;
		builder.imageResOnLoading = R.drawable.image_default_real_item;
		builder.imageResOnFail = R.drawable.image_default_real_item;
		realItemOptions = builder.build();
		builder = new DisplayImageOptionsBuilder();
		builder.cacheInMemory = true;
		builder.cacheOnDisk = true;
		builder.imageResOnLoading = R.drawable.image_default_real_item_detail;
		builder.imageResOnFail = R.drawable.image_default_real_item_detail;
		realItemDetailOptions = builder.build();
	}

	public static void initImageLoader(Context context) {
		// The cache directory comes from Core's application context; the passed context goes only
		// to the builder and the downloader.
		ImageLoaderConfiguration config = new ImageLoaderConfigurationBuilder(context)
		.defaultDisplayImageOptions(shapeOptions).imageDownloader(new HttpStreamLoader(context))
		.fileNameGenerator(new FileNameGenerator(AppUtils.getCacheDirectory(Core.getInstance().getApplicationContext())))
		.cacheSize(50331648).imageDecoder(new ImageDecoder()).build();

		ImageLoader.getInstance().init(config);
	}

	public static DisplayOptions getAvatarOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getRealItemOptions() {
		return realItemOptions;
	}

	public static DisplayOptions getRealItemDetailOptions() {
		return realItemDetailOptions;
	}
}
