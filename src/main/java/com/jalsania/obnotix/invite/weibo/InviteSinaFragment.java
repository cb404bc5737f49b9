/*
 * Lists the user's mutual Sina Weibo friends and lets them invite selected ones by posting a
 * status that mentions them. loadWeiboFriends asks for a page of up to 200 friends.
 * onFriendsLoaded converts them to ShareContent and sends their ids to the server. onSuccess
 * matches the server's answer back by id, merges it into WeiboFriendItem rows and appends them to
 * the shared weiboFriends list. onFinish ends the loading state for requests that use this
 * fragment as listener. The invite button reports the selected friends to the server and then
 * posts one status mentioning them.
 */
package com.jalsania.obnotix.invite.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BindingRelationShipBean;
import com.jalsania.obnotix.network.entity.WeiboFriendInObnotix;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.Analytics;
import unnamed.BilateralFriendsListener;
import unnamed.DensityUtils;
import unnamed.FinishOnCancelListener;
import unnamed.InviteListRefreshListener;
import unnamed.InviteState;
import unnamed.InviteSuccessCallback;
import unnamed.LoadingDialog2;
import unnamed.NetResponse;
import unnamed.RefreshRunnable2;
import unnamed.RequestTagBuilder;
import unnamed.ShareContent;
import unnamed.SinaAuthCallback;
import unnamed.SinaInviteCallback;
import unnamed.StatusUpdateListener;
import unnamed.TipsXNetTag;
import unnamed.MessageTask;
import unnamed.ObnotixApi;
import unnamed.WeiboFriendAdapter;
import unnamed.WeiboFriendItem;
import unnamed.WeiboShareHelper;
import unnamed.WeiboShareHelper2;
import unnamed.WeiboTopicHolder;
import unnamed.XNetListener;

/**
 * 新浪微博邀请fragment
 */
public class InviteSinaFragment extends BaseFragment implements View.OnClickListener, XNetListener,
                                                                BilateralFriendsListener {

    private View rootView;
    private View headerView;
    private TextView headerTipText;
    private InviteWeiboTipsView tipsView;
    private Button inviteButton;
    private LinearLayout bindContainer;

    private DSRefreshListViewWithRandom friendList;
    private WeiboFriendAdapter friendAdapter;
    private LoadingDialog2 loadingDialog;
    /**
     * Rows accumulate across pages because onSuccess only appends; the adapter and the invite
     * button read this same list.
     */
    private List<WeiboFriendItem> weiboFriends;
    /**
     * Friends of the latest page, kept from onFriendsLoaded until onSuccess so the server answer
     * can be matched back to them.
     */
    private List<ShareContent> obnotixUsers;
    private TextView emptyTipView;

    /**
     * One-based page of mutual friends to ask for next. It advances only when a binding answer
     * arrives in onSuccess, so a failed request leaves it unchanged and the same page is asked
     * again.
     */
    private int page = 1;
    private WeiboShareHelper2 weiboHelper;
    /**
     * Cleared by the first loadWeiboFriends call.
     */
    private boolean firstLoad = true;

    public static View getRootView(InviteSinaFragment fragment) {
        return fragment.rootView;
    }

    public static InviteWeiboTipsView getTipsView(InviteSinaFragment fragment) {
        return fragment.tipsView;
    }

    public static DSRefreshListViewWithRandom getFriendList(InviteSinaFragment fragment) {
        return fragment.friendList;
    }

    public static int getPage(InviteSinaFragment fragment) {
        return fragment.page;
    }

    public static WeiboShareHelper2 getWeiboHelper(InviteSinaFragment fragment) {
        return fragment.weiboHelper;
    }

    public static boolean isFirstLoad(InviteSinaFragment fragment) {
        return fragment.firstLoad;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_invite_weibo, null);
        headerView = getActivity().getLayoutInflater().inflate(R.layout.view_invite_weibo_wendou_tips, null);
        headerTipText = (TextView) headerView.findViewById(R.id.textView_invite_weibo_tips);
        tipsView = (InviteWeiboTipsView) rootView.findViewById(R.id.view_invite_tips);
        friendList = (DSRefreshListViewWithRandom) rootView.findViewById(R.id.view_invite_weibo_listView);
        inviteButton = (Button) rootView.findViewById(R.id.button_invite);
        bindContainer = (LinearLayout) rootView.findViewById(R.id.linearLayout_invite);
        emptyTipView = (TextView) rootView.findViewById(R.id.textView_invite_no_weibo_friend);

        inviteButton.setOnClickListener(this);
        weiboHelper = new WeiboShareHelper2(getActivity(), null);
        tipsView.setOnAuthSuccessListener(new SinaAuthCallback(this));
        tipsView.setWeiboType(1);
        tipsView.setActivity(getActivity());
        headerTipText.setText(Html.fromHtml(getString(R.string.text_invite_weibo_wendou_tips)));
        loadingDialog = new LoadingDialog2(getActivity(), "请稍等", true);
        loadingDialog.setOnCancelListener(new FinishOnCancelListener(this));

        friendList.setDragable(false);
        friendList.addHeaderView(headerView);
        weiboFriends = new ArrayList<WeiboFriendItem>();
        friendAdapter = new WeiboFriendAdapter(getActivity(), weiboFriends);
        friendAdapter.setOnSelectionChangedListener(new RefreshRunnable2(this));
        friendList.setAdapter(friendAdapter);
        friendList.setRefreshListener(new InviteListRefreshListener(this));
        // Paging stays off until onFriendsLoaded sees a full page.
        friendList.setHasMore(false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the user's info on every resume with caching enabled; SinaInviteCallback
        // receives the result.
        RequestTagBuilder builder = new RequestTagBuilder();
        builder.context = Core.getInstance();
        builder.cacheEnabled = true;
        builder.url = "myinfo";
        ObnotixApi.getMyInfo(builder.buildTag(), new SinaInviteCallback(this));
    }

    public static void loadWeiboFriends(InviteSinaFragment fragment) {
        fragment.emptyTipView.setVisibility(View.GONE);
        fragment.tipsView.setVisibility(View.GONE);
        fragment.friendList.setVisibility(View.VISIBLE);
        fragment.loadingDialog.show();
        final int pageSize = 200;
        // The fragment is passed as the listener, so the page of friends comes back through
        // onFriendsLoaded.
        WeiboShareHelper.queryBilateralFriends(fragment.getActivity(), pageSize, fragment.page, fragment);
        fragment.firstLoad = false;
    }

    /**
     * Shows the bind container when at least one row is selected and hides it otherwise. With no
     * rows it returns early and leaves the container as it was.
     */
    public final void updateBindContainerVisibility() {
        if (weiboFriends == null || weiboFriends.size() == 0) {
            return;
        }
        boolean hasSelection = false;
        for (WeiboFriendItem item : weiboFriends) {
            if (item.info.selected) {
                hasSelection = true;
                break;
            }
        }
        if (hasSelection) {
            bindContainer.setVisibility(View.VISIBLE);
        } else {
            bindContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_invite:
                Analytics.onEvent(getActivity(), "3304", "");
                InviteState inviteState = new InviteState(getActivity(), 1);
                List<WeiboFriendItem> weiboFriends = InviteSinaFragment.this.weiboFriends;
                ArrayList<String> contents = new ArrayList<String>();
                ArrayList<String> userNicks = new ArrayList<String>();
                ArrayList<String> userNames = new ArrayList<String>();
                // Per onFriendsLoaded, text and url both hold the screen name and title holds the
                // Weibo id. So contents gets names, userNicks gets ids, and userNames gets the
                // names used for the mentions below.
                for (WeiboFriendItem item : weiboFriends) {
                    if (item.info.selected) {
                        contents.add(item.info.text);
                        userNicks.add(item.info.title);
                        userNames.add(item.info.url);
                    }
                }
                String[] screenNames = new String[userNames.size()];
                userNames.toArray(screenNames);
                // Nothing below depends on the result of this request; the status post is started
                // right after it.
                ObnotixApi.inviteBinding(new MessageTask("NET_INVITE_WEIBO_FRIENDS", inviteState.activity,
                        R.string.text_please_wait), new InviteSuccessCallback(inviteState), userNicks, contents,
                        inviteState.mode);
                String topicTag = WeiboTopicHolder.getWeiboTopic();
                // An empty topic adds nothing; otherwise it is wrapped as #topic#.
                topicTag = TextUtils.isEmpty(topicTag) ? "" : "#" + topicTag + "#";
                String tips = inviteState.activity.getString(R.string.text_invite_weibo_send_content, topicTag);
                String appLink = inviteState.activity.getString(R.string.text_share_app_link_without_parameter);
                // The builder starts with a space and each mention ends with one, so names a and b
                // give " @a @b ".
                StringBuilder atTags = new StringBuilder(" ");
                for (String name : screenNames) {
                    atTags.append("@").append(name)
                            .append(" ");
                }
                String obnotixContent = tips + appLink + atTags.toString();
                // a weibo status holds at most 140 characters
                if (obnotixContent.length() > 140) {
                    obnotixContent = obnotixContent.substring(0, 140);
                }
                WeiboShareHelper helper = inviteState.helper;
                // A new StatusesAPI is built for each post from the stored access token, and
                // StatusUpdateListener gets the result.
                helper.statusesApi = new StatusesAPI(DensityUtils.readAccessToken(helper.context));
                helper.statusesApi.update(obnotixContent, "0.0", "0.0", new StatusUpdateListener(helper));
                break;
        }
    }

    @Override
    public final void onStart(XNetTag tag) {
    }

    @Override
    public final void onRequest(XNetTag tag, HttpUriRequest request) {
    }

    /**
     * Left empty, so page is not advanced on failure.
     */
    @Override
    public final void onFailure(XNetTag tag, Throwable t) {
    }

    @Override
    public final void onFinish(XNetTag tag) {
        // Runs for the binding request and for any other request that uses this fragment as
        // listener, ending the refresh indicator and the loading dialog.
        friendList.sendLoadingMessage();
        loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response) {
        // Other requests that use this fragment as listener are ignored here.
        if (!"NET_Get_Sina_Binding_RelationShips".equals(tag.getName())) {
            return;
        }
        if (response instanceof BindingRelationShipBean) {
            // Advancing here, before the rows are built, means the next loadWeiboFriends call asks
            // for the following page.
            page++;
            BindingRelationShipBean bindingRelationShipBean = (BindingRelationShipBean) response;
            List<WeiboFriendInObnotix> obnotixFriends = bindingRelationShipBean.value.bindingRelationShips;
            // Relies on obnotixUsers being set by onFriendsLoaded before the binding request is
            // sent.
            List<ShareContent> users = obnotixUsers;
            List<WeiboFriendItem> combination = new ArrayList<WeiboFriendItem>();
            // Each friend is compared with every binding by id, about 200 × n comparisons per
            // page. A friend with no match gets a null binding.
            for (ShareContent user : users) {
                WeiboFriendInObnotix findObnotix = null;
                for (WeiboFriendInObnotix obnotixFriend : obnotixFriends) {
                    // the weibo id is kept as title
                    if (user.title.equals(obnotixFriend.account)) {
                        findObnotix = obnotixFriend;
                        break;
                    }
                }
                WeiboFriendItem item = new WeiboFriendItem(user, findObnotix);
                combination.add(item);
            }
            weiboFriends.addAll(combination);
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFriendsLoaded(List<User> friends) {
        // An empty or missing page ends paging and the loading state right here, because no
        // binding request follows to reach onFinish. Only an empty first page shows the no-friends
        // tip.
        if (friends == null || friends.size() == 0) {
            friendList.sendLoadingMessage();
            friendList.setHasMore(false);
            loadingDialog.dismiss();
            if (page == 1) { // 第一页就没有微博好友
                emptyTipView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // A page of exactly 200 may be followed by more, so paging stays on; a shorter page is
        // taken as the last.
        if (friends.size() < 200) { // 最多取200个
            friendList.setHasMore(false);
        } else {
            friendList.setHasMore(true);
        }
        List<ShareContent> contents = new ArrayList<ShareContent>();
        for (User user : friends) {
            ShareContent shareContent = new ShareContent();
            // The screen name goes to url and text and the id goes to title. onSuccess matches by
            // title, and onClick reads all three.
            shareContent.url = user.name;
            shareContent.imageUrl = user.avatar_large;
            shareContent.title = user.idstr;
            shareContent.selected = false;
            shareContent.text = user.name;
            contents.add(shareContent);
        }
        obnotixUsers = contents;
        List<String> weibos = new ArrayList<String>();
        for (int i = 0; i < obnotixUsers.size(); i++) {
            weibos.add(obnotixUsers.get(i).title);
        }
        TipsXNetTag requestTag = new TipsXNetTag("NET_Get_Sina_Binding_RelationShips", getActivity());
        // The answer returns to this fragment's onSuccess and onFinish under the tag name checked
        // there.
        ObnotixApi.getBindingRelations(requestTag, this, weibos, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results so a Weibo login started from the tips view can complete.
        tipsView.forwardActivityResult(requestCode, resultCode, data);
    }
}
