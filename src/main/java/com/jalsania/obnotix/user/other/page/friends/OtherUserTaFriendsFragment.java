/*
 * Shows one of another user's two relation lists, chosen by type (0 or 1), which selects the
 * request tags, the adapter mode and the empty-state text. onCreateView restores type and userId
 * from the arguments, then builds the adapter over a fresh relations list and wires the scroll,
 * click and refresh listeners. It finishes by starting a refresh. The load callback and the
 * listeners are constructed with this fragment, and the static accessors expose page, refreshing,
 * the list, adapter and relations. That lets code outside the class update the fragment's state
 * and view.
 */
package com.jalsania.obnotix.user.other.page.friends;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;

import unnamed.FollowedUsersAdapter;
import unnamed.LoadMoreScrollListener;
import unnamed.TaFriendsItemClickListener;
import unnamed.TaFriendsLoadCallback;
import unnamed.TaFriendsRefreshListener;
import unnamed.XNetListener;

/**
 * The fragment takes its arguments through a constructor, so lint's ValidFragment check is
 * suppressed; the constructor also puts type and userId into the arguments Bundle, from which a
 * fragment recreated by the system gets them back.
 */
@SuppressLint("ValidFragment")
public class OtherUserTaFriendsFragment extends BaseFragment {

    /**
     * 型别：	NET_TAG_XUEBAS_ONREFRESH：		学霸 首次获取或刷新
     * NET_TAG_XUEBAS_ONMORE：			学霸 翻页
     * NET_TAG_FANS_ONREFRESH：		粉丝 首次获取或刷新
     * NET_TAG_FANS_ONMORE：			粉丝 翻页
     */
    public static final String[] refreshTags = new String[]{
            "NET_TAG_XUEBAS_ONREFRESH",
            "NET_TAG_FANS_ONREFRESH"
    };
    /**
     * Indexed by type, in parallel with refreshTags.
     */
    public static final String[] moreTags = new String[]{
            "NET_TAG_XUEBAS_ONMORE",
            "NET_TAG_FANS_ONMORE"
    };
    /**
     * Created with the field initializers and bound to this fragment. It is public so other code
     * can pass it as a request listener.
     */
    public XNetListener netCallback = new TaFriendsLoadCallback(this);
    private View rootView;
    private DSRefreshListViewWithRandom listView;
    private FollowedUsersAdapter adapter;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    /**
     * The same list instance is handed to the adapter and returned by getRelations, so rows added
     * through it show up after the adapter is notified.
     */
    private ArrayList<UserRelationShip> relations;
    private int type = 0;//0为学霸列表 1为粉丝列表
    private boolean refreshing = false;
    private int page = 0;
    private String userId;

    public static int getPage(OtherUserTaFriendsFragment fragment) {
        return fragment.page;
    }

    public static void setPage(OtherUserTaFriendsFragment fragment, int page) {
        fragment.page = page;
    }

    public static boolean isRefreshing(OtherUserTaFriendsFragment fragment) {
        return fragment.refreshing;
    }

    public static void setRefreshing(OtherUserTaFriendsFragment fragment, boolean refreshing) {
        fragment.refreshing = refreshing;
    }

    /**
     * The no-argument constructor leaves type and userId empty. onCreateView relies on the
     * arguments Bundle to fill them.
     */
    public OtherUserTaFriendsFragment() {
    }

    public OtherUserTaFriendsFragment(int type, String userId) {
        this.type = type;
        this.userId = userId;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putString("userId", userId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments Bundle must already be set, as the two-argument constructor does, or
        // getArguments returns null here.
        type = getArguments().getInt("type");
        userId = getArguments().getString("userId");

        rootView = inflater.inflate(R.layout.fragment_other_user_ta_friends, null);
        listView = (DSRefreshListViewWithRandom) rootView.findViewById(R.id.listView_ta_friends);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_no_friends);
        emptyText = (TextView) rootView.findViewById(R.id.textView_no_friends);

        // Each view creation starts with an empty list and a new adapter.
        relations = new ArrayList<>();
        adapter = new FollowedUsersAdapter(getActivity().getApplicationContext(),
                type, relations);

        // Force-perform-more is turned on before the adapter and listeners are attached.
        listView.setForcePerformMore(true);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new LoadMoreScrollListener());
        listView.setOnItemClickListener(new TaFriendsItemClickListener(this));
        listView.setRefreshListener(new TaFriendsRefreshListener(this));

        // Paging and the refreshing flag restart with each new view, before showRefreshing starts
        // the first load.
        page = 0;
        refreshing = false;
        listView.hideFooter();
        listView.showRefreshing();

        // Type 0 gets the no-following text, and any other type the no-followers text.
        if (type == 0) {
            emptyText.setText(R.string.text_ta_friends_no_following);
        } else {
            emptyText.setText(R.string.text_ta_friends_no_followed);
        }

        return rootView;
    }

    public static void setListHasMore(OtherUserTaFriendsFragment fragment, boolean value) {
        fragment.listView.setHasMore(value);
    }

    /**
     * Hides the list in favour of the empty layout. No method shown here makes the list visible
     * again.
     */
    public static void showEmpty(OtherUserTaFriendsFragment fragment) {
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }

    public static DSRefreshListViewWithRandom getListView(OtherUserTaFriendsFragment fragment) {
        return fragment.listView;
    }

    public static FollowedUsersAdapter getAdapter(OtherUserTaFriendsFragment fragment) {
        return fragment.adapter;
    }

    public static ArrayList<UserRelationShip> getRelations(OtherUserTaFriendsFragment fragment) {
        return fragment.relations;
    }

    public static int getType(OtherUserTaFriendsFragment fragment) {
        return fragment.type;
    }

    public static String getUserId(OtherUserTaFriendsFragment fragment) {
        return fragment.userId;
    }
}
