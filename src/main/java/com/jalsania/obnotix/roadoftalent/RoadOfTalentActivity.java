/*
 * Hosts four ExpertFragment pages in a swipe-tab screen, with a title bar and medal labels.
 * onCreate wires the views to one shared click listener and starts a star-info request.
 * StarInfoCallback handles the result. Static accessors let that callback, the handler and the
 * countdown task read and write this activity's private state: starInfo, the fragment list, the
 * alive flag and the timer thread. selectMedal turns a medal into a tab. shareTalent draws the
 * visible content and a promotion view into one bitmap, then opens the share screen.
 */
package com.jalsania.obnotix.roadoftalent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.StarInfoBean;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.jalsania.obnotix.swipetab.VirtualSwipeTabActivity;
import com.ccxz.dadsa.R;

import java.util.List;

import unnamed.ContextHolder;
import unnamed.ExpertHandler;
import android.support.v4.app.Fragment;
import unnamed.RoadOfTalentClickListener;
import unnamed.ShareData;
import unnamed.ShareDataMap;
import unnamed.StarInfoCallback;
import unnamed.CountdownTask;
import unnamed.ViewDrawableSpan;
import unnamed.ObnotixApi;
import unnamed.XNetCallback;

/**
 * 专家路Activity
 */
@SuppressLint("HandlerLeak")
public class RoadOfTalentActivity extends VirtualSwipeTabActivity {

    private StarInfoBean starInfo;
    private XNetCallback talentInfoCallback;

    private View backButton;
    private TextView titleText;
    private ImageButton shareButton;
    public View networkErrorView;

    public TextView goldMedalText;
    public TextView silverMedalText;
    public TextView bronzeMedalText;

    /**
     * One listener instance serves the back button, the title, the share button and the
     * network-error view.
     */
    private View.OnClickListener clickListener = new RoadOfTalentClickListener(this);
    @SuppressLint("HandlerLeak")
    public final Handler handler = new ExpertHandler(this);
    /**
     * Cleared by onDestroy or clearAlive and read through isAlive, so background work can check
     * whether the activity is still alive.
     */
    private boolean alive = true;
    /**
     * Set once by startTimer. Later calls do not start a second countdown thread.
     */
    private Thread timerThread = null;

    @Override
    protected final int getTabCount() {
        // Matches the four cases in createFragment and the four background images in
        // ExpertFragment.
        return 4;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_road_of_expert;
    }

    @Override
    protected final int getViewPagerId() {
        return R.id.viewPager_expert;
    }

    @Override
    protected final Fragment createFragment(int level) {
        switch (level) {
        case 0:
            return new ExpertFragment().initView(this, 0);
        case 1:
            return new ExpertFragment().initView(this, 1);
        case 2:
            return new ExpertFragment().initView(this, 2);
        case 3:
            return new ExpertFragment().initView(this, 3);
        default:
            return null;
        }
    }

    @Override
    protected final int getPagerIndicatorId() {
        return R.id.pagerIndicator_expert;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = findViewById(R.id.button_talent_back);
        titleText = (TextView) findViewById(R.id.textView_talent_title);
        shareButton = (ImageButton) findViewById(R.id.imageButton_talent_share);
        networkErrorView = findViewById(R.id.relativeLayout_network_error);

        backButton.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        networkErrorView.setOnClickListener(clickListener);

        bronzeMedalText = (TextView) findViewById(R.id.textView_talent_achrievement_category_bronze_medal);
        silverMedalText = (TextView) findViewById(R.id.textView_talent_achrievement_category_sliver_medal);
        goldMedalText = (TextView) findViewById(R.id.textView_talent_achrievement_category_gold_medal);

        loadTalentInfo();
    }

    /**
     * Static entry point so outside helpers can trigger the private reload.
     */
    public static void reloadTalentInfo(RoadOfTalentActivity activity) {
        activity.loadTalentInfo();
    }

    private void loadTalentInfo() {
        // Each load makes a new callback and replaces the stored one.
        talentInfoCallback = new StarInfoCallback(this);
        ObnotixApi.getStarInfo(new XNetTag("NET_GET_TALENT_INFO"), talentInfoCallback);
    }

    /**
     * Only ever shows the share button. A non-star result leaves it as it was.
     */
    public final void updateShareVisibility(StarInfoBean bean) {
        if (bean.isStar()) {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageSelected(int currentTab) {
        super.onPageSelected(currentTab);
        updatePageState(currentTab);
    }

    /**
     * Tab 0 gets applyTransition(true) and every other tab gets false.
     */
    private void updatePageState(int currentTab) {
        if (currentTab == 0) {
            applyTransition(true);
        } else {
            applyTransition(false);
        }
    }

    /**
     * Without star, the target tab is always 0. With star, medals 0 and 1 map to tabs 1 and 2,
     * medals 2 and 3 both map to tab 3, and any other value stays at 0. The switch happens only if
     * that many fragments exist.
     */
    public final void selectMedal(int medal, boolean star) {
        int selectedMedal = 0;
        if (star) {
            switch (medal) {
            case 0:
                selectedMedal = 1;
                break;

            case 1:
                selectedMedal = 2;
                break;

            case 2:
            case 3:
                selectedMedal = 3;
                break;

            default:
                break;
            }
        }

        if (fragments != null) {
            if (fragments.size() > selectedMedal) {
                updatePageState(selectedMedal);
                setCurrentTab(selectedMedal);
            }
        }
    }

    public final void shareTalent() {
        ContextHolder holder = new ContextHolder(this);
        Intent shareIntent = new Intent(this, ShareViaAppActivity.class);

        View shareLayout = findViewById(R.id.relativelayout_talent_content);
        // Needs the layout to have been measured, because Bitmap.createBitmap throws on a zero
        // width or height.
        Bitmap manImage =
                Bitmap.createBitmap(shareLayout.getWidth(), shareLayout.getHeight(),
                        Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(manImage);
        shareLayout.draw(canvas);

        RelativeLayout layout =
                (RelativeLayout) LayoutInflater.from(holder.context).inflate(
                        R.layout.view_talent_share, null);
        Bitmap promotionImage =
                new ViewDrawableSpan(holder.context, layout)
                        .toBitmap(Bitmap.Config.ARGB_4444);

        // Scale factor that brings the promotion image to the screenshot's width. For example, a
        // 720-wide screenshot and a 360-wide, 100-high promotion give k = 2, so 200 pixels are
        // added below.
        float k = manImage.getWidth() / (float) promotionImage.getWidth();
        Bitmap output =
                Bitmap.createBitmap(manImage.getWidth(), manImage.getHeight()
                        + Math.round(promotionImage.getHeight() * k), Bitmap.Config.ARGB_4444);
        canvas = new Canvas(output);
        canvas.drawBitmap(manImage, 0, 0, null);
        Matrix matrix = new Matrix();
        // Scales the promotion image to match the screenshot width; the output height is the
        // screenshot height plus the scaled promotion height.
        matrix.postScale(k, k);
        // Applied after the scale, so the offset is in output pixels and the promotion starts
        // exactly at the screenshot's bottom edge.
        matrix.postTranslate(0, manImage.getHeight());
        canvas.drawBitmap(promotionImage, matrix, null);

        // The composed image goes through the Core singleton. The intent carries only the
        // IMAGE_TO_SHARE flag.
        Core.getInstance().setBitmap(output);

        shareIntent.putExtra("IMAGE_TO_SHARE", 1);
        // Takes the page under the current pager position, whose star name fills the share text
        // along with the app link.
        ExpertFragment f = (ExpertFragment) fragments.get(viewPager.getCurrentItem());
        String starName = "";
        if (f != null) {
            starName = f.getStarName();
        }
        String appLink = holder.context.getString(R.string.text_share_app_link);
        String shareContent =
                String.format(
                        holder.context
                                .getString(R.string.text_road_of_talent_share_content), starName,
                        appLink);

        ShareDataMap shareDataContainer = new ShareDataMap();

        ShareData shareDataWeChat = new ShareData();
        shareDataWeChat.setContent(shareContent);

        // Applies one content object to every entry in the container.
        shareDataContainer.updateAll(shareDataWeChat);

        shareIntent.putExtra("KEY_SHARE_DATA_CONTAINER", shareDataContainer);
        shareIntent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT",
                getString(R.string.text_road_of_talent));
        shareIntent.putExtra("SHARE_FROM", 6);

        startActivity(shareIntent);
    }

    /**
     * Does nothing if a timer thread already exists, so networkTime from later calls is ignored.
     */
    public static void startTimer(RoadOfTalentActivity activity, long networkTime) {
        if (activity.timerThread == null) {
            activity.timerThread = new Thread(new CountdownTask(activity, networkTime));
            activity.timerThread.start();
        }
    }

    /**
     * Always sets alive to false, as onDestroy does.
     */
    public static void clearAlive(RoadOfTalentActivity activity, boolean alive) {
        activity.alive = false;
    }

    public static boolean isAlive(RoadOfTalentActivity activity) {
        return activity.alive;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so checks made during teardown already see false.
        alive = false;
        super.onDestroy();
    }

    public static List getFragmentList(RoadOfTalentActivity activity) {
        return activity.fragments;
    }

    public static StarInfoBean getStarInfo(RoadOfTalentActivity activity) {
        return activity.starInfo;
    }

    public static void setStarInfo(RoadOfTalentActivity activity, StarInfoBean starInfo) {
        activity.starInfo = starInfo;
    }

}
