package com.jalsania.obnotix.ranking;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.RankUser;

import java.util.List;

import unnamed.RankItemBinder;

/**
 * First row of a ranking: the best three side by side, second, first and third from left to
 * right, the first one larger. Places without a user stay empty.
 */
public class RankingItemViewTop3 extends LinearLayout {

	/** Binders of the first, second and third place. */
	private final RankItemBinder[] binders = new RankItemBinder[3];

	public RankingItemViewTop3(Context context) {
		super(context);
		init(context);
	}

	public RankingItemViewTop3(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.BOTTOM);
		int padding = dp(10);
		setPadding(padding, padding, padding, padding);
		binders[1] = addPlace(context, 2, dp(56));
		binders[0] = addPlace(context, 1, dp(72));
		binders[2] = addPlace(context, 3, dp(56));
	}

	private RankItemBinder addPlace(Context context, int place, int avatarSize) {
		LinearLayout item = new LinearLayout(context);
		item.setOrientation(VERTICAL);
		item.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView placeView = new TextView(context);
		placeView.setText(String.valueOf(place));
		placeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		placeView.setTextColor(Color.DKGRAY);
		item.addView(placeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		ImageView avatarView = new ImageView(context);
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		item.addView(avatarView, new LayoutParams(avatarSize, avatarSize));

		TextView nameView = new TextView(context);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		nameView.setTextColor(Color.BLACK);
		nameView.setSingleLine(true);
		item.addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		TextView scoreView = new TextView(context);
		scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		scoreView.setTextColor(Color.DKGRAY);
		item.addView(scoreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

		RankItemBinder binder = new RankItemBinder(this);
		binder.itemView = item;
		binder.avatarView = avatarView;
		binder.nameView = nameView;
		binder.scoreView = scoreView;
		return binder;
	}

	/**
	 * Shows the first three users of the list; places beyond the list are hidden.
	 */
	public void setUsers(List<RankUser> users) {
		for (int i = 0; i < binders.length; i++) {
			if (users != null && i < users.size()) {
				binders[i].itemView.setVisibility(VISIBLE);
				binders[i].bind(users.get(i));
			} else {
				binders[i].itemView.setVisibility(INVISIBLE);
			}
		}
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
