package com.jalsania.obnotix.ranking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.RankUser;

import unnamed.AppUtils;
import unnamed.ImageDisplayer;
import unnamed.TalentMedals;
import unnamed.UserManager;

/**
 * One row of a ranking below the top three: avatar, name with medal, and score. On the
 * signed-in user's own row the user's place in the ranking is shown before the avatar.
 */
public class RankingItemView extends LinearLayout {

	private TextView rankView;
	private ImageView avatarView;
	private TextView nameView;
	private TextView scoreView;
	private int myLastRank;

	public RankingItemView(Context context) {
		super(context);
		init(context);
	}

	public RankingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = dp(10);
		setPadding(padding, padding, padding, padding);

		rankView = new TextView(context);
		rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		rankView.setTextColor(Color.DKGRAY);
		rankView.setPadding(0, 0, padding, 0);
		addView(rankView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		avatarView = new ImageView(context);
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(avatarView, new LayoutParams(dp(40), dp(40)));

		nameView = new TextView(context);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		nameView.setTextColor(Color.BLACK);
		nameView.setPadding(padding, 0, padding, 0);
		nameView.setSingleLine(true);
		addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

		scoreView = new TextView(context);
		scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		scoreView.setTextColor(Color.DKGRAY);
		addView(scoreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The signed-in user's place in this ranking, 0 when the user is not in it; shown on the
	 * user's own row.
	 */
	public void setMyLastRank(int rank) {
		this.myLastRank = rank;
	}

	public void setUser(RankUser user) {
		ImageDisplayer.displayImageSimple(user.upicUrl, avatarView);
		nameView.setText(user.uName);
		TalentMedals.applyIcon(nameView, user.starType);
		scoreView.setText(String.valueOf(user.score));

		boolean own = UserManager.getInstance().getUser().uId.equals(user.uId);
		if (own && myLastRank > 0) {
			rankView.setText(String.valueOf(myLastRank));
			rankView.setVisibility(VISIBLE);
		} else {
			rankView.setVisibility(GONE);
		}
		// Others' rows can be reported; a recycled row may still hold the listener.
		if (!own) {
			RankingView.setItemLongClickListener(this, getContext(), user.uId);
		} else {
			setOnLongClickListener(null);
		}
		// The cast assumes the row's context is an Activity, as for the top three.
		AppUtils.bindUserClick(user.uId, (Activity) getContext(), this, true);
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
