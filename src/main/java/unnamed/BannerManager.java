/*
 * Builds the list of banners to show from the app config and places an auto-scrolling pager
 * holding them under a view group. Banners are collected per block id in the order the ids are
 * given, then in config order within each id. Each banner must pass a check on when the user last
 * closed it and on its start and end times, all measured against server time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalsania.obnotix.banner.AutoScrollViewPager;
import com.jalsania.obnotix.network.entity.CircleBannerConfig;
import com.jalsania.obnotix.network.entity.Config;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class BannerManager {
    /**
     * Both banner time fields are parsed with this pattern, and the one instance is shared by
     * every call.
     */
    @SuppressLint({"SimpleDateFormat"})
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<CircleBannerConfig> configs;
    private Context context;

    public BannerManager(Context context, int[] blockIds) {
        this.configs = new ArrayList<>();
        this.context = null;
        this.context = context;
        // A null id array leaves the list empty.
        if (blockIds != null) {
            for (int blockId : blockIds) {
                List<CircleBannerConfig> blockConfigs = BannerManager.loadConfigs(blockId);
                for (int index = 0; blockConfigs != null && index < blockConfigs.size(); ++index) {
                    if (BannerManager.shouldShow(blockConfigs.get(index))) {
                        this.configs.add(blockConfigs.get(index));
                    }
                }
            }
        }
    }

    public void addTo(ViewGroup viewGroup) {
        AutoScrollViewPager pager = new AutoScrollViewPager(this.context);
        // The pager gets full parent width and wrapped height, and its data is set only after it
        // has been added to the group.
        pager.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        viewGroup.addView(pager);
        pager.setData(this.configs);
    }

    /**
     * Returns every banner config whose block id equals n, or an empty list when the config holds
     * none.
     */
    private static List<CircleBannerConfig> loadConfigs(int n) {
        Config config = ConfigManager.getInstance().getConfig();
        List<CircleBannerConfig> list = new ArrayList<>();
        if (config.circleBannerConfigs != null) {
            Iterator<CircleBannerConfig> iterator = config.circleBannerConfigs.iterator();
            while (iterator.hasNext()) {
                CircleBannerConfig current = iterator.next();
                if (current.blockId != n) {
                    continue;
                }
                list.add(current);
            }
        }
        return list;
    }

    private static boolean shouldShow(CircleBannerConfig config) {
        boolean show;

        show = false;
        if (config == null) {
            return show;
        }
        // BannerController.close stores the server time under this key; 0 is used when the banner
        // was never closed.
        long cancelTime = PreferenceStore.getInstance().getLong("banner_cancel_timemillis_with_id" + config.id, 0L);
        long timeDiff = AppUtils.daysBetween(new Date(ApplicationStatusManager.getInstance().getServerTime()), new Date(cancelTime));
        Log.i("BannerManager", "differ = " + timeDiff);
        // A banner that was closed stays hidden while daysBetween gives zero or fewer days between
        // the server time and its stored close time.
        if (timeDiff <= 0) {
            return show;
        }
        try {
            if (BannerManager.dateFormat.parse(config.endTime).getTime() < ApplicationStatusManager.getInstance().getServerTime()) {
                return show;
            }
            if (BannerManager.dateFormat.parse(config.startTime).getTime() > ApplicationStatusManager.getInstance().getServerTime()) {
                return show;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        show = true;
        return show;
    }
}
