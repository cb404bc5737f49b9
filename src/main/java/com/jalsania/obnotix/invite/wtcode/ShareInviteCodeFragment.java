/*
 * Builds the invite-code sharing screen: it inflates the layout, creates a share helper, an
 * adapter for the grid of share apps and a sparse map from integer type to share target, then
 * fills three text views from the logged-in user and the app config. The grid gets the adapter and
 * a click listener constructed with this fragment. The static getters let code outside the class
 * read the helper, adapter, callback and target map from a fragment instance. These fields are set
 * only in onCreateView, so the getters return null before the view is created.
 */
package com.jalsania.obnotix.invite.wtcode;

import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseFragment;
import com.ccxz.dadsa.R;

import unnamed.ConfigManager;
import unnamed.ShareCallback;
import unnamed.WeiboShareTarget;
import unnamed.WechatShareTarget;
import unnamed.WechatTimelineTarget;
import unnamed.ShareDelegate;
import unnamed.ShareDelegateAlt;
import unnamed.UserManager;
import unnamed.ShareItemClickListener;
import unnamed.ShareHelper2;
import unnamed.ShareSuccessCallback;
import unnamed.ShareTarget;
import unnamed.ShareAppAdapter;

public class ShareInviteCodeFragment extends BaseFragment {
    private ShareHelper2 shareHelper2;
    private ShareCallback shareCallback;
    private ShareAppAdapter shareAppAdapter;
    private SparseArray<ShareTarget> shareHandlers;
    private TextView inviteCodeTextView;
    private TextView shareTipTextView;
    private TextView maxRewardPerDayTextView;
    private GridView gridView;

    public static ShareAppAdapter getShareAppAdapter(ShareInviteCodeFragment fragment) {
        return fragment.shareAppAdapter;
    }

    public static ShareCallback getShareCallback(ShareInviteCodeFragment fragment) {
        return fragment.shareCallback;
    }

    public static SparseArray getShareHandlers(ShareInviteCodeFragment fragment) {
        return fragment.shareHandlers;
    }

    public static ShareHelper2 getShareHelper(ShareInviteCodeFragment fragment) {
        return fragment.shareHelper2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_share_invite_code, null);
        gridView = (GridView) v.findViewById(R.id.gridView_share_invite_code);
        inviteCodeTextView = (TextView) v.findViewById(R.id.text_fragment_invite_code_invitecode);
        maxRewardPerDayTextView = (TextView) v.findViewById(R.id.text_invite_code_most_get_per_day);
        shareTipTextView = (TextView) v.findViewById(R.id.text_fragment_invite_code_tip);

        // Built first because every share target below and all three text lookups use its activity
        // field rather than calling getActivity() again.
        shareHelper2 = new ShareHelper2(getActivity());
        shareAppAdapter = new ShareAppAdapter(getActivity());
        // Share targets keyed by the share type
        SparseArray<ShareTarget> handlers = new SparseArray<>(6);
        // Only keys 0, 1, 3, 4 and 6 are filled, so a lookup with any other type, such as 2 or 5,
        // returns null from the SparseArray.
        handlers.put(6, new ShareDelegateAlt(shareHelper2.activity));
        handlers.put(3, new ShareDelegate(shareHelper2.activity));
        handlers.put(1, new WeiboShareTarget(shareHelper2.activity));
        handlers.put(0, new WechatShareTarget(shareHelper2.activity));
        handlers.put(4, new WechatTimelineTarget(shareHelper2.activity));
        shareHandlers = handlers;

        gridView.setAdapter(shareAppAdapter);
        shareCallback = new ShareSuccessCallback(this);
        gridView.setOnItemClickListener(new ShareItemClickListener(this));

        // When logged in, the resource is formatted with the user's duoduoId and parsed as HTML so
        // its markup renders. When logged out, the plain no-code text is shown, and getUser() is
        // never called.
        inviteCodeTextView.setText(UserManager.getInstance().isLoggedIn() ? Html.fromHtml(String.format(shareHelper2.activity.getResources().getString(R.string.text_your_invite_code), UserManager.getInstance().getUser().duoduoId)) : shareHelper2.activity.getResources().getString(R.string.text_no_invite_code));

        // Fills the tip with two config values in order, everyDayShareGetWendouNum first and
        // inviteCodeReward second, so the placeholders in the resource must follow that order; the
        // result is parsed as HTML.
        shareTipTextView.setText(Html.fromHtml(String.format(shareHelper2.activity.getString(R.string.text_share_invite_code_tip), ConfigManager.getInstance().getConfig().everyDayShareGetWendouNum, ConfigManager.getInstance().getConfig().inviteCodeReward)));
        // Unlike the tip, this text is set without HTML parsing, so any markup in that resource
        // shows as written.
        maxRewardPerDayTextView.setText(String.format(shareHelper2.activity.getString(R.string.text_share_invite_code_max_reward_info), ConfigManager.getInstance().getConfig().inviteCodeMaxReward));
        return v;
    }
}
