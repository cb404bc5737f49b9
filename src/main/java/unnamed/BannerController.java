/*
 * Lets a banner pager be closed or resized; closing stores the server time for each banner id
 * under the preference key that BannerManager reads to keep closed banners hidden.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.banner.AutoScrollViewPager;

public class BannerController {
    final AutoScrollViewPager pager;

    public BannerController(AutoScrollViewPager autoScrollViewPager) {
        this.pager = autoScrollViewPager;
    }

    public void close() {
        Log.i("AutoScrollViewPager", "onClose");
        // Reads one config per page, so configs needs at least pageCount entries.
        for (int index = 0; index < this.pager.pageCount; ++index) {
            String key = "banner_cancel_timemillis_with_id" + this.pager.configs.get(index).id;
            PreferenceStore.getInstance().putLong(key, ApplicationStatusManager.getInstance().getServerTime());
        }
        // Gone, the hidden pager takes no space.
        this.pager.setVisibility(View.GONE);
    }

    public void setHeight(int n) {
        // setLayoutParams is called again so the new height takes effect on the next layout pass.
        ViewGroup.LayoutParams layoutParams = this.pager.getLayoutParams();
        layoutParams.height = n;
        this.pager.setLayoutParams(layoutParams);
    }
}
