/*
 * Shows the header of another user's profile. The constructor inflates the layout, caches its
 * children and registers this view as their click listener. bindData stores the user info and
 * follow flag, then setLayoutWidgetData fills in the name, counts, avatar, follow buttons and
 * talent badge. Clicks start the login screen, send a follow request, open an unfollow
 * confirmation, or open the user's friends list. Static getters expose the follow views and user
 * info to code outside the class.
 */
package com.jalsania.obnotix.user.other.page;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.OtherUserInfo;
import com.jalsania.obnotix.user.other.page.friends.OtherUserTaFriendsActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.ImageDisplayer;
import unnamed.MessageTask;
import unnamed.OtherUserFollowCallback;
import unnamed.UnfollowDialogListener;
import unnamed.UserManager;
import unnamed.ObnotixApi;

public class OtherUserInfoView extends RelativeLayout implements View.OnClickListener {
	private Context context;
	private OtherUserInfo userInfo;// 数据

	private boolean followable = true;// 用户可关注
	private View rootView;// 容器
	private ImageView avatarView;// 头像
	private TextView nameView;// 昵称
	private TextView friendCountView;// 关注+粉丝数
	private TextView zanNumView;// 赞数
	private TextView caiNaNumView;// 采纳数
	private TextView followNoFollowView;// 加关注
	private TextView followedView;// 已关注
	private FrameLayout talentLayout;// 达人容器
	private ImageView talentView;// 达人等级
	private ViewGroup friendCountLayout;// 关注和粉丝数容器

	public OtherUserInfoView(Context context) {
		this(context, null, 0);
		this.context = context;
	}

	public OtherUserInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OtherUserInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		// Inflated with no parent and added with addView at the end, so rootView becomes this
		// layout's single child.
		this.rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.view_other_user_info, null);

		this.avatarView = (ImageView) rootView
				.findViewById(R.id.imageView_user_avatar);
		this.nameView = (TextView) rootView
				.findViewById(R.id.textView_user_name);
		this.friendCountView = (TextView) rootView
				.findViewById(R.id.textView_user_friend_count);
		this.zanNumView = (TextView) rootView
				.findViewById(R.id.textView_user_zan_num);
		this.caiNaNumView = (TextView) rootView
				.findViewById(R.id.textView_user_caina_num);
		this.followNoFollowView = (TextView) rootView
				.findViewById(R.id.textView_user_follow_no_follow);
		this.followedView = (TextView) rootView
				.findViewById(R.id.textView_user_follow_followed);

		this.talentLayout = (FrameLayout) rootView
				.findViewById(R.id.frameLayout_user_talent);
		this.talentView = (ImageView) rootView
				.findViewById(R.id.imageView_user_talent);
		this.friendCountLayout = (ViewGroup) rootView
				.findViewById(R.id.layout_user_friend_count);

		this.followNoFollowView.setOnClickListener(this);
		this.followedView.setOnClickListener(this);
		this.friendCountView.setOnClickListener(this);
		this.friendCountLayout.setOnClickListener(this);
		addView(this.rootView);
	}

	public static TextView getFollowNoFollowView(OtherUserInfoView view) {
		return view.followNoFollowView;
	}

	public static TextView getFollowedView(OtherUserInfoView view) {
		return view.followedView;
	}

	public static OtherUserInfo getUserInfo(OtherUserInfoView view) {
		return view.userInfo;
	}

	/**
	 * Requires userInfo to be set, normally through bindData, and its uName to be non-null.
	 */
	public void setLayoutWidgetData() {
		// A name equal to the numeric id counts as no nickname: uName "1024" with duoduoId 1024
		// shows "1024", while uName "Lee" shows "Lee(1024)".
		if (this.userInfo.uName.equals(String.valueOf(userInfo.duoduoId))) {// 没设置昵称
			this.nameView.setText(this.userInfo.uName);
		} else {// 设置了昵称
			this.nameView.setText(this.userInfo.uName + "("
					+ this.userInfo.duoduoId + ")");
		}
		// Followers plus following are shown as one number, e.g. 5 and 7 give "12".
		this.friendCountView.setText(String.valueOf(this.userInfo.followedCount
				+ this.userInfo.followingCount));
		this.zanNumView.setText(String.valueOf(this.userInfo.zanNum));
		this.caiNaNumView.setText(String
				.valueOf(this.userInfo.adoptedDaAnNum));
		ImageDisplayer
				.displayImageSimple(this.userInfo.upicUrl, this.avatarView);

		if (!this.followable) {// 用户不能加关注
			this.followNoFollowView.setVisibility(View.GONE);
			this.followedView.setVisibility(View.GONE);
		} else {
			// The followed state shows only when logged in and following, so a logged-out user
			// always sees the follow button.
			if (UserManager.getInstance().isLoggedIn() && this.userInfo.following) {// 已经关注了
				this.followNoFollowView.setVisibility(View.GONE);
				this.followedView.setVisibility(View.VISIBLE);
			} else {
				this.followNoFollowView.setVisibility(View.VISIBLE);
				this.followedView.setVisibility(View.GONE);
			}
		}

		// Star types 1 to 3 pick the bronze, silver and gold medal images; any other non-zero type
		// shows the container but leaves talentView's image unchanged, with -1 marking no match.
		if (this.userInfo.starType != 0) {
			this.talentLayout.setVisibility(View.VISIBLE);
			final int res;
			switch (this.userInfo.starType) {
			case 1:
				res = R.drawable.image_talent_bronze_medal_small;
				break;
			case 2:
				res = R.drawable.image_talent_sliver_medal_small;
				break;
			case 3:
				res = R.drawable.image_talent_gold_medal_small;
				break;
			default:
				res = -1;
			}

			if (res != -1) {
				this.talentView.setImageDrawable(getContext().getResources()
						.getDrawable(res));
			}
		} else {
			this.talentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Both fields are stored before the widgets are filled, since setLayoutWidgetData reads them.
	 */
	public final void bindData(OtherUserInfo userInfo, boolean followable) {
		this.userInfo = userInfo;
		this.followable = followable;
		setLayoutWidgetData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_user_follow_no_follow:
			// A logged-out tap starts login with -1 and the Core instance instead of sending
			// anything; a logged-in tap sends a follow request for uId through a MessageTask keyed
			// "NET_FOLLOWING", with this view passed to the callback.
			if (!UserManager.getInstance().isLoggedIn()) {
				AppUtils.startLogin(-1, Core.getInstance());
			} else {
				MessageTask task = new MessageTask("NET_FOLLOWING", getContext(), R.string.text_follow_following);
				ObnotixApi.followUser(task, new OtherUserFollowCallback(this), this.userInfo.uId);
			}
			break;
		case R.id.textView_user_follow_followed:
			// The tap only opens a confirmation dialog whose listener receives this view; no
			// request is sent here.
			new ConfirmDialog(getContext(), new UnfollowDialogListener(this), R.string.text_unfollowing_message).dialog.show();
			break;
		case R.id.textView_user_friend_count:
		case R.id.layout_user_friend_count:
			// Uses the context stored by the constructor and passes the user id under the
			// "userIdString" extra.
			Intent intent = new Intent(context, OtherUserTaFriendsActivity.class);
			intent.putExtra("userIdString", userInfo.uId);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
