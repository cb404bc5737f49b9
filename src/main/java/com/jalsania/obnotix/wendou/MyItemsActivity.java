/*
 * Hosts a two-tab swipe screen listing the user's real items on tab 0 and virtual items on tab 1,
 * and loads both with one network request. The SwipeTabActivity base calls getTabCount,
 * createFragment, getTabTitle and createTitleView to build its tabs. onCreate then keeps typed
 * references to the two fragments from the base's fragments list and starts getMyItems.
 * MyItemsDataCallback receives this activity and can reach the fragments through the static
 * getters to pass results to them.
 */
package com.jalsania.obnotix.wendou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jalsania.obnotix.swipetab.SwipeTabActivity;
import com.ccxz.dadsa.R;

import android.support.v4.app.Fragment;
import unnamed.MessageTask;
import unnamed.MyItemsBackListener;
import unnamed.MyItemsDataCallback;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

public class MyItemsActivity extends SwipeTabActivity {
    private Button backButton;
    private VirtualItemFragment virtualItemFragment;
    private RealItemFragment realItemFragment;

    private View.OnClickListener backClickListener = new MyItemsBackListener(this);
    private XNetListener netListener = new MyItemsDataCallback(this);

    /**
     * Static accessor so helper classes can reach the fragment; it returns null until onCreate has
     * stored it.
     */
    public static VirtualItemFragment getVirtualItemFragment(MyItemsActivity activity) {
        return activity.virtualItemFragment;
    }

    public static RealItemFragment getRealItemFragment(MyItemsActivity activity) {
        return activity.realItemFragment;
    }

    /**
     * Index 0 gives the real-item fragment and any other index gives the virtual-item fragment;
     * because getTabCount returns 2, only indexes 0 and 1 occur.
     */
    @Override
    protected final Fragment createFragment(int index) {
        if(index == 0) {
            return new RealItemFragment();
        } else {
            return new VirtualItemFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.backButton = (Button)findViewById(R.id.button_my_items_back);
        this.backButton.setOnClickListener(this.backClickListener);

        // The casts below rely on index 0 holding a RealItemFragment and index 1 a
        // VirtualItemFragment, as createFragment builds them.
        this.setCurrentTab(0);
        this.selectTab(0);

        this.virtualItemFragment = (VirtualItemFragment)this.fragments.get(1);
        this.realItemFragment = (RealItemFragment)this.fragments.get(0);

        // The request starts last, after both fragment fields are set, so the listener has targets
        // when results arrive.
        ObnotixApi.getMyItems(new MessageTask("NET_GET_MY_ITEMS", this, R.string.text_please_wait), this.netListener);
    }

	@Override
	protected final int getTabCount() {
		return 2;
	}

    @Override
	protected final View createTitleView() {
        View titleView = LayoutInflater.from(this).inflate(R.layout.title_my_items, null);
        return titleView;
    }

    @Override
    protected final String getTabTitle(int index) {
        if(index == 0) {
            return getString(R.string.real_items);
        } else {
            return getString(R.string.virtual_items);
        }
    }
}
