/*
 * Chooses the full-screen ad to show from the in-memory config and counts its displays in a
 * private SharedPreferences file. findActiveAd walks the ads in order, skips those outside their
 * date range, and decides on the first ad that is in date. getAdImageUrl picks a channel-specific
 * or default image for that ad and saves its destination key, and recordAdShown increments both
 * its daily and its lifetime counter. The daily key contains the day number, so it starts over
 * each UTC day.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.FullScreenAdBean.FullScreenAd;
import com.jalsania.obnotix.network.entity.FullScreenAdBean.FullScreenAdChannel;

import java.util.Iterator;

public final class FullScreenAdHelper {
	/**
	 * The counters and the last destination key live in this private preferences file, which is
	 * opened once when the class loads.
	 */
	private static SharedPreferences prefs = Core.getInstance().getSharedPreferences("fullscreenad", Context.MODE_PRIVATE);

	/** 构造今日广告展示数的key，一个广告每天有且只有一个今日展示数key */
	private static String buildDailyKey(FullScreenAd ad) {
		// (int) (System.currentTimeMillis() / 86400000L) 表示距离1970-01-01是多少天
		return new StringBuilder(String.valueOf(ad.imgUrl)).append((int) (System.currentTimeMillis() / 86400000L))
				.append("today").toString();
	}

	/** 记录广告展示1次 */
	public static void recordAdShown() {
		// The counters belong to whichever ad findActiveAd picks at this moment, so nothing is
		// recorded when no ad is eligible.
		FullScreenAd ad = findActiveAd();
		if (ad == null) {
			return;
		}

		// 修改今日展示次数
		int today = prefs.getInt(buildDailyKey(ad), 0);
		// The key is built from the current time; for example, 129600000 ms (1.5 days) divided by
		// 86400000 truncates to day 1, giving the image URL followed by 1 and then today.
		Editor editorToday = prefs.edit();
		editorToday.putInt(buildDailyKey(ad), today + 1);
		editorToday.commit();

		// 修改用户累积展示次数
		int acc = prefs.getInt(new StringBuilder(String.valueOf(ad.imgUrl)).append("&&&").append(ad.startTime).toString(), 0);
		Editor editorTotal = prefs.edit();
		editorTotal.putInt(new StringBuilder(String.valueOf(ad.imgUrl)).append("&&&").append(ad.startTime).toString(), acc + 1);
		editorTotal.commit();
	}

	/** 预加载广告图片 */
	public static void preloadAdImage() {
		String url = FullScreenAdHelper.getAdImageUrl();
		// Requests the image with no listener, so nothing is notified when the load finishes.
		ImageLoader.getInstance().loadImage(url, (ImageLoadListener3) null);
	}

	public static String getAdImageUrl() {
		// If no ad list is configured, there is no image.
		if (ConfigManager.getInstance().getConfig().fullScreenAds == null) {
			return null;
		}

		FullScreenAd ad = findActiveAd();
		if (ad == null) {
			return null;
		}

		// 当前渠道名
		String streamId = AppInfoUtil.getChannel(Core.getInstance());
		// The first channel entry whose name equals this build's channel wins; with no match or no
		// channel list, the default image is used. Both paths save the ad's destination key before
		// returning.
		if (ad.channels != null) {
			// 在列表中查找第一个渠道名相等的值
			for (FullScreenAdChannel channel : ad.channels) {
				if (channel.channelName.equals(streamId)) {
					saveDestinationKey(ad);
					return channel.channelImgUrl;
				}
			}
		}
		saveDestinationKey(ad);
		// 否则返回默认图片
		return ad.imgUrl;
	}

	/** 从内存中的配置信息查找目前激活的广告 */
	private static FullScreenAd findActiveAd() {
		Iterator<FullScreenAd> iterator = ConfigManager.getInstance().getConfig().fullScreenAds.iterator();
		while (iterator.hasNext()) {
			FullScreenAd ad = iterator.next();

			// 检查广告数据
			if (ad.imgUrl == null || ad.startTime == null || ad.endTime == null) {
				return null;
			}

			// 检查日期
			boolean dateValid;
			{
				long now = System.currentTimeMillis();
				long startTime = AppUtils.parseDate(ad.startTime, "yyyy-MM-dd").getTime();
				long endTime = AppUtils.parseDate(ad.endTime, "yyyy-MM-dd").getTime();
				// The current time must lie between the two parsed date instants, with both ends
				// inclusive.
				dateValid = now >= startTime && now <= endTime;
			}
			if (!dateValid) {
				continue;
			}

			// 检查每日与总次数
			if (!(prefs.getInt(buildDailyKey(ad), 0) < ad.showTimesPerDay)
					|| !(prefs.getInt(new StringBuilder(String.valueOf(ad.imgUrl)).append("&&&").append(ad.startTime).toString(), 0) < ad.showTimesPerUser)) {
				// Limits are strict: with showTimesPerDay set to 3, counts 0 to 2 let the ad
				// through and a count of 3 rejects it. Reaching either limit returns null without
				// trying later ads.
				return null;
			}

			return ad;
		}
		return null;
	}

	/** 读取最后一次保存的跳转目标key */
	public static int getDestinationKey() {
		// Returns 1 when no destination key has ever been saved.
		return prefs.getInt("dt", 1);
	}

	/** 保存跳转目标key */
	private static void saveDestinationKey(FullScreenAd ad) {
		Editor editor = prefs.edit();
		// Overwritten by every getAdImageUrl call that finds an ad, so it reflects the most recent
		// lookup.
		editor.putInt("dt", ad.destinationKey);
		editor.commit();
	}
}
