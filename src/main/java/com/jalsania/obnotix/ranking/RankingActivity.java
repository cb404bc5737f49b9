package com.jalsania.obnotix.ranking;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.util.widget.Indicator;
import com.ccxz.dadsa.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ImageDisplayer;
import unnamed.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.IndicatorConfig;
import unnamed.RankIndexListener;
import unnamed.RankingBitmapSaver;
import unnamed.ShareBitmapLoadListener;
import unnamed.ShareCardBuilder;
import unnamed.UserManager;

/**
 * Rankings of users: one tab per ranking, and a card of the user's own place that can be saved
 * to the gallery. The ranking type comes with the intent as KEY_RANK_TYPE (default 0).
 */
public class RankingActivity extends BaseActivity implements View.OnClickListener {

	/** Each user's place in each ranking type, as last seen in a loaded list; 0 when absent. */
	private static final Map<String, Integer> myRanks = new HashMap<String, Integer>();

	public int rankType;
	public int rankIndex;
	/** The ranking list under the tabs. */
	public RankingView tabBar;
	/** The ranking on screen; its id follows the selected tab. */
	public RankingData rankingData;

	private Indicator indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);

		rankType = getIntent().getIntExtra("KEY_RANK_TYPE", 0);
		indicator = (Indicator) findViewById(R.id.indicator_ranking);
		tabBar = (RankingView) findViewById(R.id.rankingView_ranking);
		rankingData = tabBar.getRankingData();
		findViewById(R.id.button_ranking_back).setOnClickListener(this);
		findViewById(R.id.button_ranking_share).setOnClickListener(this);

		indicator.setTitles(getResources().getStringArray(R.array.text_array_ranking_tab),
				new IndicatorConfig(), 0);
		indicator.setOnIndexChangeListener(new RankIndexListener(this));
		tabBar.setRankIndex(rankType, rankIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_ranking_back:
				finish();
				break;
			case R.id.button_ranking_share:
				saveShareCard();
				break;
		}
	}

	/**
	 * Draws the card of the user's name, avatar and place once the avatar has loaded, then saves
	 * it.
	 */
	private void saveShareCard() {
		User user = UserManager.getInstance().getUser();
		ShareCardBuilder builder = new ShareCardBuilder(this, rankType, getMyRank(user.uId, rankType));
		builder.userNameView.setText(user.uName);
		builder.rankView.setText(String.valueOf(builder.rank));
		ImageLoader.getInstance().displayImage(ImageDisplayer.buildUrl(user.upicUrl, ImageDisplayer.defaultMode),
				builder.avatarView, ImageLoaderConfig.getAvatarOptions(),
				new ShareBitmapLoadListener(builder, new RankingBitmapSaver(this)));
	}

	/**
	 * The user's place in the ranking type as last seen in a loaded list, 0 when the user was not
	 * in it or no list has been loaded.
	 */
	public static int getMyRank(String uId, int rankType) {
		Integer rank = myRanks.get(uId + "_" + rankType);
		return rank == null ? 0 : rank;
	}

	static void setMyRank(String uId, int rankType, int rank) {
		myRanks.put(uId + "_" + rankType, rank);
	}

	/**
	 * Saves the share card to the gallery and says whether it worked.
	 */
	public static void saveBitmap(RankingActivity activity, Bitmap bitmap) {
		String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
				"ranking", null);
		Toast.makeText(activity, url != null ? R.string.text_save_success : R.string.text_save_error,
				Toast.LENGTH_SHORT).show();
	}
}
