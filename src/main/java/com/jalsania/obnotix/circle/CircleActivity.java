/*
 * Hosts a five-tab swipe pager in which tab i holds a CircleFragment whose circle-type argument is
 * i. The selected tab is remembered across launches through PreferenceStore. onCreate builds or
 * reuses the fragments, adds the tabs, then restores the saved index. selectTab and window-focus
 * gain set or use mCurrentIndex and call ensureLoaded on that tab's fragment, so a tab loads only
 * once it is shown. onDestroy writes mCurrentIndex back, and a result with code 1011 forwards a
 * circle id to the visible tab's fragment.
 */
package com.jalsania.obnotix.circle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.swipetabs.FragmentSwipeTab;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleClickListener;
import unnamed.CirclePageChangeListener;
import android.support.v4.app.Fragment;
import unnamed.PreferenceStore;

public class CircleActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);

        backButton = (Button) findViewById(R.id.button_circle_back);
        postButton = (ImageButton) findViewById(R.id.imageButton_circle_post_message);

        swipeTab = (FragmentSwipeTab) findViewById(R.id.swipeTab);
        swipeTab.initAdapter(fragmentManager);

        // The saved index is read here but applied only at the end, after all five tabs exist. It
        // is 0 on first launch.
        int circleIndex = PreferenceStore.getInstance().getInt(CIRCLE_INDEX, 0);

        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < 5; i++) {
            // A fragment the manager still holds under the tag "fragment"+i is reused as is and
            // keeps its earlier arguments; only a missing one is created with argument i.
            Fragment fragment = fragmentManager.findFragmentByTag("fragment" + i);
            if (fragment == null) {
                fragment = new CircleFragment();

                Bundle arguments = new Bundle();
                arguments.putInt(CircleFragment.ARG_CIRCLE_TYPE, i);
                fragment.setArguments(arguments);
            }
            fragments.add(fragment);
        }

        swipeTab.addTab(getString(R.string.text_circle_picture_bar), fragments.get(0));
        swipeTab.addTab(getString(R.string.text_circle_star_and_cartoon), fragments.get(1));
        swipeTab.addTab(getString(R.string.text_circle_interaction), fragments.get(2));
        swipeTab.addTab(getString(R.string.text_circle_study), fragments.get(3));
        swipeTab.addTab(getString(R.string.text_circle_friend_activity), fragments.get(4));

        swipeTab.setOnPageChangeListener(new CirclePageChangeListener(this));

        swipeTab.setCurrentItem(circleIndex);

        CircleClickListener buttonsClickListener = new CircleClickListener(this);
        backButton.setOnClickListener(buttonsClickListener);
        postButton.setOnClickListener(buttonsClickListener);
    }

    private void refreshFragment(int currentIndex) {
        ((CircleFragment) fragments.get(currentIndex)).ensureLoaded();
    }

    @Override
    protected void onDestroy() {
        PreferenceStore.getInstance().putInt(CIRCLE_INDEX, mCurrentIndex);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        refreshFragment(mCurrentIndex);
    }

    /**
     * Records the index for onDestroy and onWindowFocusChanged, applies the transition with true
     * only for tab 0, and loads that tab. An index outside 0–4 skips the switch, but fragments.get
     * then throws IndexOutOfBoundsException.
     */
    public final void selectTab(int i) {
        mCurrentIndex = i;
        switch (i) {
            case 0:
                applyTransition(true);
                break;
            case 4:
            case 3:
            case 2:
            case 1:
                applyTransition(false);
                break;
        }
        refreshFragment(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Expects data whose extras hold key_circle_id; Bundle.getLong yields 0 when the key is
        // missing. Only the fragment of the tab shown at that moment receives the id.
        if (1011 == resultCode) {
            long circleId = data.getExtras().getLong("key_circle_id");
            ((CircleFragment) fragments.get(swipeTab.getCurrentItem())).applyCircleId(circleId);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final String CIRCLE_INDEX = "circle_index";
    /**
     * CircleFragment indexes this by circle type (0–4) to get the value it passes to BannerManager
     * and ObnotixApi.getCircleList; for example type 3 maps to 2.
     */
    public static final int[] tabTypes = {3, 1, 4, 2, 5};
    private List<Fragment> fragments;

    private FragmentSwipeTab swipeTab;
    private int mCurrentIndex;

    private Button backButton;
    private ImageButton postButton;
}
