/*
 * Shows the user's own circle content in two swipe tabs, titled my_circle and my_replay, each a
 * MyCircleFragment that receives its position under KEY_INDEX. currentIndex survives recreation
 * through the saved instance state and picks the tab refreshed when the window regains focus. A
 * page selection refreshes the selected tab, and refreshing means calling ensureLoaded, which
 * loads a tab once. A result with code 1011 removes the returned circle id from tab 0.
 */
package com.jalsania.obnotix.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.obnotix.swipetab.SwipeTabActivity;
import com.ccxz.dadsa.R;

import android.support.v4.app.Fragment;
import unnamed.MyCircleActivityClickListener;
import unnamed.PreferenceStore;

public class MyCircleActivity extends SwipeTabActivity {
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_INDEX, currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the field's current value, 0 on a new instance, when the key is
            // absent.
            currentIndex = savedInstanceState.getInt(KEY_INDEX, currentIndex);
        }
        backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(backListener);
        setCurrentTab(PreferenceStore.getInstance().getInt(KEY_INDEX, 0));
        selectTab(0);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        refreshFragment(position);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        refreshFragment(currentIndex);
    }

    /**
     * i must lie within the two tabs that getTabCount reports.
     */
    private void refreshFragment(int i) {
        ((MyCircleFragment) fragments.get(i)).ensureLoaded();
    }

    @Override
    protected final Fragment createFragment(int position) {
        MyCircleFragment myCircleFragment = new MyCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, position);
        myCircleFragment.setArguments(bundle);
        return myCircleFragment;
    }

    private View.OnClickListener backListener = new MyCircleActivityClickListener(this);

    @Override
    protected final int getTabCount() {
        return 2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The id goes to tab 0 whatever tab is showing. data must carry extras, and a missing key
        // gives 0.
        if (1011 == resultCode) {
            long circleId = data.getExtras().getLong("key_circle_id");
            ((MyCircleFragment) fragments.get(0)).applyCircleId(circleId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final String getTabTitle(int position) {
        // Positions other than 0 and 1 get a null title.
        switch (position) {
            case 0:
                return getString(R.string.my_circle);
            case 1:
                return getString(R.string.my_replay);
        }
        return null;
    }

    @Override
    protected final View createTitleView() {
        return LayoutInflater.from(this).inflate(R.layout.title_my_circle, null);
    }

    private static final String KEY_INDEX = "KEY_INDEX";
    private int currentIndex;
    private View backButton;

}
