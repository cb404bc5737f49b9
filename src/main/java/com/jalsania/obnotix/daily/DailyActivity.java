/*
 * Shows a scrolling list of dailies, each flattened into one row per paper, with a hideable count
 * header and a tip bar above it. On creation it shows the cached dailies at once, then puts the
 * list into its refreshing state. Network replies come back through the XNetListener callbacks.
 * The tags NET_DAILY_LIST_REFRESH and NET_DAILY_LIST_MORE choose between replacing and appending
 * loaded dailies. Every rebuild merges loadedDailies with cachedDailies in buildDailyList,
 * flattens the result in buildPaperItems and hands it to the adapter. The first non-empty reply
 * also rewrites the cache.
 */
package com.jalsania.obnotix.daily;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.daily.detail.DailyDetailActivity;
import com.jalsania.obnotix.network.entity.Daily;
import com.jalsania.obnotix.network.entity.DailysBean;
import com.jalsania.obnotix.util.widget.DSRefreshListView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.CacheUtil;
import unnamed.DailyContextHolder;
import unnamed.DailyListAdapter;
import unnamed.DailyListData;
import unnamed.DailyNotifClickListener;
import unnamed.DailyPaperItem;
import unnamed.DailyRefreshListener;
import unnamed.AppUtils;
import unnamed.DimenUtil;
import unnamed.ErrorReporter;
import unnamed.LoadMoreScrollListener;
import unnamed.NetResponse;
import unnamed.PreferenceStore;
import unnamed.Analytics;
import unnamed.CommonUtils;
import unnamed.UserManager;
import unnamed.XNetListener;

public class DailyActivity extends BaseActivity implements XNetListener, View.OnClickListener {

    /**
     * List widget that owns the refresh and load-more states; the callbacks below end those states
     * through it.
     */
    private DSRefreshListView listView;
    private View zanHeaderView;
    /**
     * Measured height of the header in pixels; hideZanHeader uses it as a negative top padding, so
     * it must be set before the first hide.
     */
    private int zanHeaderHeight;
    private Button backButton;
    private TextView zanCountText;
    private DailyTopTipView topTipView;
    private TextView netErrorText;
    /**
     * Dailies received from the network since the last refresh reply; a refresh reply clears it
     * and a more reply appends to it.
     */
    private ArrayList<Daily> loadedDailies = new ArrayList<Daily>();
    private DailyListAdapter adapter;
    /**
     * Rows currently shown by the adapter; it is replaced, not edited, on each rebuild.
     */
    private ArrayList<DailyPaperItem> paperItems = new ArrayList<DailyPaperItem>();
    /**
     * Dailies read from the cache at startup; they stay merged into every rebuilt list for the
     * life of the activity.
     */
    private List<Daily> cachedDailies;
    private DailyContextHolder cacheHelper;
    /**
     * Rises by 2 for each non-empty list reply and is not reset in this class, so a value of 0
     * means no list reply has arrived yet.
     */
    public int loadedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily);
        CommonUtils.saveDate("key_last_daily_date");
        backButton = (Button) findViewById(R.id.button_daily_back);
        listView = (DSRefreshListView) findViewById(R.id.listView_daily);
        topTipView = (DailyTopTipView) findViewById(R.id.topTipView_daily);
        netErrorText = (TextView) findViewById(R.id.textView_daily_net_error);
        backButton.setOnClickListener(this);
        netErrorText.setOnClickListener(this);
        listView.setRefreshListener(new DailyRefreshListener(this));

        zanHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.item_daily_zan_count_header, null);
        zanCountText = (TextView) zanHeaderView.findViewById(R.id.mTextViewZanCount);
        setZanCountText(0);
        listView.addHeaderView(zanHeaderView);
        // Measure the header so it can be hidden with a negative top padding.
        ViewGroup.LayoutParams zanParams = zanHeaderView.getLayoutParams();
        // A view inflated with a null parent can have no layout params, so full width and wrapped
        // height are assumed.
        if (zanParams == null) {
            zanParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int zanHeight = zanParams.height;
        // A positive fixed height is measured exactly; any other value is measured unconstrained,
        // so the header reports its natural height.
        zanHeaderView.measure(
                ViewGroup.getChildMeasureSpec(0, 0, zanParams.width),
                zanHeight > 0 ? View.MeasureSpec.makeMeasureSpec(zanHeight, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        zanHeaderHeight = zanHeaderView.getMeasuredHeight();
        hideZanHeader();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Rows are laid out for the screen width less 28dp, for example 1080 - 84 = 996 pixels at
        // density 3.
        adapter = new DailyListAdapter(DailyActivity.this, paperItems, listView,
                metrics.widthPixels - AppUtils.dpToPx(28.0F, this));
        listView.setAdapter(adapter);
        LoadMoreScrollListener listener = new LoadMoreScrollListener();
        listView.setOnScrollListener(listener);

        listView.setNoMoreText(R.string.text_daily_no_more);
        topTipView.setContentText(R.string.tips_push_obnotix_daily);
        topTipView.setButtonText(R.string.tips_open_push_obnotix_daily);
        topTipView.setButtonListener(new DailyNotifClickListener(this));
        updateTopTipVisibility();

        // load cached dailies
        cacheHelper = new DailyContextHolder(DailyActivity.this);
        DailyListData cachedData = CacheUtil.getObject("tag_daily_cache", DailyListData.class);
        // A missing cache entry or a null list becomes an empty list, so buildDailyList can
        // iterate it without a null check.
        cachedDailies = cachedData != null && cachedData.dailyList != null
                ? cachedData.dailyList : new ArrayList<Daily>();
        // loadedDailies is still empty here, so these rows come only from the cache.
        paperItems = buildPaperItems(buildDailyList());
        adapter.setItems(paperItems);
        adapter.notifyDataSetChanged();

        // opened from a notification: show the daily detail page
        if (getIntent().getBooleanExtra("key_is_from_notification", false)) {
            // The detail page opens on top of this list, so going back from the detail page lands
            // here.
            Analytics.onEvent(this, "3207", "");
            int id = getIntent().getIntExtra("key_daily_id", 0);
            String title = getIntent().getStringExtra("key_daily_title");
            String webUrl = getIntent().getStringExtra("key_web_url");
            backButton.setText(getString(R.string.back));
            Intent intent = new Intent(DailyActivity.this, DailyDetailActivity.class);
            intent.putExtra("key_daily_id", id);
            intent.putExtra("key_daily_title", title);
            intent.putExtra("key_web_url", webUrl);
            intent.putExtra("key_web_title", Core.getInstance().getString(R.string.obnotix_daily));
            startActivity(intent);
        }
        // Request for newer dailies.
        listView.showRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTopTipVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The tip shows only for a logged-in user who has turned off either push preference; both
     * default to true, so an unset preference keeps it hidden.
     */
    private void updateTopTipVisibility() {
        boolean pushObnotixDaily = PreferenceStore.getInstance().getBoolean(
                "notif_push", true);
        boolean pushObnotixDailyReminder = PreferenceStore.getInstance().getBoolean(
                "daily_notif_push", true);

        if (UserManager.getInstance().isLoggedIn() && (!pushObnotixDaily || !pushObnotixDailyReminder)) {
            topTipView.setVisibility(View.VISIBLE);
        } else {
            topTipView.setVisibility(View.GONE);
        }
    }

    // UI thread.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_daily_back:
                finish();
                break;
            case R.id.textView_daily_net_error:
                netErrorText.setVisibility(View.GONE);
                // Tapping the error text hides it and asks the list for the next page.
                listView.loadMore();
            default:
                break;
        }

    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        // The error text appears only when no rows are shown, cached rows included, so a failure
        // with cached rows on screen leaves them visible.
        if (paperItems.size() == 0) {
            netErrorText.setVisibility(View.VISIBLE);
        }
        ErrorReporter.report(throwable, "9024",
                "");
    }

    @Override
    public final void onRequest(XNetTag tag, HttpUriRequest request) {

    }

    @Override
    public final void onStart(XNetTag tag) {

    }

    @Override
    public final void onFinish(XNetTag tag) {
        // Runs after success and after failure alike, so the list always leaves its loading or
        // refreshing state.
        if ("NET_DAILY_LIST_MORE".equals(tag.getName())) {
            listView.sendLoadingMessage();
        } else if ("NET_DAILY_LIST_REFRESH".equals(tag.getName())) {
            listView.runDefaultRefresh();
        }
    }

    @Override
    public final void onSuccess(XNetTag tag, String xNetJSON, NetResponse entity) {
        if ("NET_DAILY_LIST_MORE".equals(tag.getName())
                || "NET_DAILY_LIST_REFRESH".equals(tag.getName())) {
            if (entity instanceof DailysBean) {
                DailysBean vo = (DailysBean) entity;
                List<Daily> newDailies = vo.value.dailyPapers;
                if (newDailies != null && newDailies.size() != 0) {
                    // A reply with fewer than 2 dailies is taken as the last page.
                    if (newDailies.size() < 2) {
                        listView.setHasMore(false);
                    }

                    if ("NET_DAILY_LIST_REFRESH".equals(tag.getName())) {
                        // refresh zan view
                        loadedDailies.clear();
                        // A nonzero count shows the header by restoring a top padding of 0; a zero
                        // count hides it again.
                        int todayZanCount = UserManager.getInstance().getUser().todayDpBeZanNum;
                        if(todayZanCount != 0) {
                            zanHeaderView.setPadding(zanHeaderView.getPaddingLeft(), 0, zanHeaderView.getPaddingRight(), zanHeaderView.getPaddingBottom());
                            setZanCountText(todayZanCount);
                        } else {
                            hideZanHeader();
                        }
                    }

                    loadedDailies.addAll(newDailies);
                    List<Daily> dailies = buildDailyList();
                    paperItems = buildPaperItems(dailies);
                    adapter.setItems(paperItems);
                    adapter.notifyDataSetChanged();

                    // Update cache with at most the first two dailies.
                    if (loadedCount == 0) {
                        if (dailies != null) {
                            List<Daily> cacheDailies = dailies.size() > 2 ? dailies.subList(0, 2) : dailies;
                            CacheUtil.putObject("tag_daily_cache", new DailyListData(cacheHelper, cacheDailies));
                        }
                    }
                    loadedCount += 2;
                } else {
                    // A null or empty list also ends paging, and the rows shown stay unchanged.
                    listView.setHasMore(false);
                }
            }
        }
    }

    /**
     * Starts from loadedDailies in order and inserts each cached daily that is not equal to one
     * already in the list. The insert goes after the last entry that the daily is before, or at
     * the front if there is none. For example, with loaded [A, B] and cached C, where C.before(A)
     * is true and C.before(B) is false, C lands at index 1, giving [A, C, B]. A cached daily that
     * equals an earlier entry stops the scan and is dropped. Cached dailies are compared against
     * ones inserted earlier in this loop too.
     */
    private List<Daily> buildDailyList() {
        List<Daily> dailies = new ArrayList<Daily>();
        dailies.addAll(loadedDailies);
        boolean hasSame;
        for (Daily daily : cachedDailies) {
            hasSame = false;
            int beforeIndex = -1;
            for (int i = 0; i < dailies.size(); i++) {
                if (daily.equals(dailies.get(i))) {
                    hasSame = true;
                    break;
                }
                if (daily.before(dailies.get(i))) {
                    beforeIndex = i;
                }
            }
            if (!hasSame) {
                dailies.add(beforeIndex + 1, daily);
            }
        }
        return dailies;
    }

    // Flattens the dailies into list items, marking the first and last paper of each date.
    private static ArrayList<DailyPaperItem> buildPaperItems(List<Daily> dailies) {
        ArrayList<DailyPaperItem> items = new ArrayList<DailyPaperItem>();
        for (Daily daily : dailies) {
            if (daily.date2DailyPapers != null && daily.date2DailyPapers.size() != 0) {
                items.add(new DailyPaperItem(daily.date2DailyPapers.get(0), daily.date, true, false));
                for (int i = 1; i < daily.date2DailyPapers.size(); i++) {
                    if (i == daily.date2DailyPapers.size() - 1) {
                        items.add(new DailyPaperItem(daily.date2DailyPapers.get(i), daily.date, false, true));
                    } else {
                        items.add(new DailyPaperItem(daily.date2DailyPapers.get(i), daily.date, false, false));
                    }
                }
            }
        }
        return items;
    }

    private void setZanCountText(int totalZan) {
        // Guards against a call before the header's text view is bound; onCreate binds it before
        // the first call.
        if(zanCountText != null) {
            zanCountText.setText(" 今天有" + totalZan + "人赞过我");
        }
    }

    private void hideZanHeader() {
        // Pulling the header up by its full height hides it while it stays in the list, so header
        // positions in the list do not change.
        zanHeaderView.setPadding(zanHeaderView.getPaddingLeft(), -zanHeaderHeight, zanHeaderView.getPaddingRight(), zanHeaderView.getPaddingBottom());
    }
}
