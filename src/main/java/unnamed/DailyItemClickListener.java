/*
 * Opens the detail for a tapped daily item. When the "DAILY" sub web page config exists and has
 * local web caching turned on, it opens the Cordova web view on the cached page with the item id
 * appended. Otherwise it opens the native detail activity with the item's id, title, first image
 * and link.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.daily.detail.DailyDetailActivity;
import com.jalsania.obnotix.network.entity.SubWebPage;
import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;
import com.ccxz.dadsa.R;

final class DailyItemClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the Context used to build intents, read strings and start activities.
     */
    private DailyListAdapter adapter;
    private final DailyPaperItem item;

    DailyItemClickListener(DailyListAdapter paramDailyListAdapter, DailyPaperItem item) {
        this.adapter = paramDailyListAdapter;
        this.item = item;
    }

    public final void onClick(View paramView) {
        SubWebPage localSubWebPage = WebCacheHelper.getSubWebPage("DAILY");
        if ((localSubWebPage != null) && (localSubWebPage.useWebLocalCache)) {
            // The page URL is mapped to the file URL of its cached copy.
            String str = new CacheFiles().getFileUrl(localSubWebPage.url);
            Intent localIntent2 = new Intent(this.adapter.context, DailyCordovaWebViewActivity.class);
            // The id is added as a query parameter. A cached URL U and id 42 give "U?&id=42".
            localIntent2.putExtra("key_web_url", str + "?&id=" + this.item.daily.id);
            localIntent2.putExtra("key_web_title", this.adapter.context.getString(R.string.obnotix_daily));
            // This tells the web view activity to use the web cache.
            localIntent2.putExtra("key_web_is_need_web_cache", true);
            this.adapter.context.startActivity(localIntent2);
        } else {
            // 没有图片时传空地址
            String imageUrl = "";
            // A null list and an empty list both leave the URL as the empty string.
            if ((this.item.daily.imageUrls != null) && (this.item.daily.imageUrls.size() != 0)) {
                imageUrl = this.item.daily.imageUrls.get(0);
            }
            Intent localIntent1 = new Intent(this.adapter.context, DailyDetailActivity.class);
            localIntent1.putExtra("key_daily_id", this.item.daily.id);
            localIntent1.putExtra("key_daily_title", this.item.daily.title);
            localIntent1.putExtra("key_daily_url", imageUrl);
            localIntent1.putExtra("key_web_url", this.item.daily.linkUrl);
            localIntent1.putExtra("key_web_title", this.adapter.context.getString(R.string.obnotix_daily));
            this.adapter.context.startActivity(localIntent1);
        }
    }
}
