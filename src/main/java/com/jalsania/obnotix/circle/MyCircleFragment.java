/*
 * One tab of the my-circle screen. Tab 1 uses a MyCircleTopicsController and any other index a
 * MySelfTopicsController, which supplies the topic list and handles item clicks. That list feeds a
 * CircleTopicAdapter wrapped in a FooterAdapter with an empty-state hint. Deletion goes through a
 * popup menu with one delete action and a ConfirmDialog for which this fragment is the button
 * listener: the left button sends deleteTopic for pendingTopic, and the right one dismisses. The
 * static methods take the fragment as a parameter and read or write its private fields.
 */
package com.jalsania.obnotix.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.jalsania.obnotix.network.entity.CircleUser;
import com.jalsania.obnotix.util.widget.DSNothingView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.CircleTopicAdapter;
import unnamed.CirclePopupMenu;
import unnamed.ConfirmDialog;
import unnamed.DialogButtonListener;
import unnamed.FooterAdapter;
import unnamed.LoadMoreScrollListener;
import unnamed.MyCircleDeleteCallback;
import unnamed.MyCircleDeleteMenuItem;
import unnamed.MyCircleItemSelectListener;
import unnamed.MyCircleListController;
import unnamed.MyCircleRefreshListener;
import unnamed.MySelfTopicsController;
import unnamed.MyCircleTopicsController;
import unnamed.TipsXNetTag;
import unnamed.ObnotixApi;

public class MyCircleFragment extends BaseFragment implements DialogButtonListener {
    public static MyCircleListController getItemAdapter(MyCircleFragment fragment) {
        return fragment.itemAdapter;
    }

    public static FooterAdapter getWrapperAdapter(MyCircleFragment fragment) {
        return fragment.wrapperAdapter;
    }

    public static DSRefreshListView getListView(MyCircleFragment fragment) {
        return fragment.listView;
    }

    public static View getRootView(MyCircleFragment fragment) {
        return fragment.rootView;
    }

    public static int getTabIndex(MyCircleFragment fragment) {
        return fragment.tabIndex;
    }

    public static ConfirmDialog getDeleteDialog(MyCircleFragment fragment) {
        return fragment.deleteDialog;
    }

    public static void setPendingTopic(MyCircleFragment fragment, CircleTopic topic) {
        fragment.pendingTopic = topic;
    }

    public static CircleTopic getPendingTopic(MyCircleFragment fragment) {
        return fragment.pendingTopic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_circle, null);
        // The index comes from MyCircleActivity.createFragment as the tab position, so it is 0 or
        // 1.
        tabIndex = getArguments().getInt(KEY_INDEX);

        listView = (DSRefreshListView) rootView.findViewById(R.id.listView_my_circle);
        listView.setRefreshListener(new MyCircleRefreshListener(this));

        if (tabIndex == 1) {
            itemAdapter = new MyCircleTopicsController(this);
        } else {
            itemAdapter = new MySelfTopicsController(this);
        }

        wrapperAdapter = new FooterAdapter(new CircleTopicAdapter(getActivity(), itemAdapter.getTopics(), tabIndex, new MyCircleItemSelectListener(this)));
        ((CircleTopicAdapter) wrapperAdapter.getWrappedAdapter()).markDirty(true);

        // The empty-state footer text differs per tab so each tab names its own kind of missing
        // content.
        if (tabIndex == 1) {
            wrapperAdapter.setFooterView(new DSNothingView(getActivity(), getString(R.string.no_cmmt_topic_hint)));
        } else {
            wrapperAdapter.setFooterView(new DSNothingView(getActivity(), getString(R.string.no_topic_hint)));
        }
        listView.setAdapter(wrapperAdapter);

        listView.setOnItemClickListener(itemAdapter);
        listView.setOnScrollListener(new LoadMoreScrollListener());
        List<ActionItem> actions = new ArrayList<ActionItem>();
        actions.add(new MyCircleDeleteMenuItem(this));
        actionMenu = new CirclePopupMenu(getActivity(), actions, false);
        deleteDialog = new ConfirmDialog(getActivity(), this, getResources().getString(R.string.delete_circle_prompt));
        deleteDialog.setCancelTextRes(R.string.text_cancel);
        return rootView;
    }

    /**
     * The list is bound to the wrapper, so after the topic is removed from the wrapped adapter the
     * wrapper is the one notified to redraw.
     */
    public final void applyCircleId(long circleId) {
        ((CircleTopicAdapter) wrapperAdapter.getWrappedAdapter()).removeTopic(circleId);
        wrapperAdapter.notifyDataSetChanged();
    }

    public final void ensureLoaded() {
        // Same guard as CircleFragment: loaded is set before showRefreshing so repeated focus or
        // page events do not restart the refresh. Calls made before onCreateView or while detached
        // do nothing.
        if (loaded || rootView == null || !isAdded()) {
            return;
        }
        loaded = true;
        listView.showRefreshing();
    }

    /**
     * Maps 0 to -1, 2 to 3, 3 to 0, 4 to 2 and 5 to 4; any other value, 1 included, gives 1.
     */
    public static int mapTabIndex(MyCircleFragment fragment, int index) {
        switch (index) {
            case 0:
                return -1;
            case 2:
                return 3;
            case 3:
                return 0;
            case 4:
                return 2;
            case 5:
                return 4;
        }
        return 1;
    }

    @Override
    public void onButtonLeft() {
        // pendingTopic must be set through setPendingTopic first; a null one throws
        // NullPointerException on .id.
        ObnotixApi.deleteTopic(new TipsXNetTag("DELETE_TOPIC", getActivity()), pendingTopic.id, new
                MyCircleDeleteCallback(this));
    }

    @Override
    public void onButtonRight() {
        deleteDialog.dismiss();
    }

    private static final String KEY_INDEX = "KEY_INDEX";
    private boolean loaded;
    private DSRefreshListView listView;
    private MyCircleListController itemAdapter;
    private FooterAdapter wrapperAdapter;
    private View rootView;
    private int tabIndex;
    public static CircleUser currentUser = null;
    public CirclePopupMenu actionMenu;
    private ConfirmDialog deleteDialog;
    private CircleTopic pendingTopic;
}
