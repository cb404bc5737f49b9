/*
 * Builds the discover screen, wires each entry to this fragment as the click listener, and keeps
 * the red-point and "new" badges in step with stored preferences. onResume hides or shows the
 * practice and daily points by stored dates, the activity point by the entrance helper, and the
 * store point by comparing version codes. onClick logs an analytics event for the entry, plus a
 * second one for several entries when the user is logged out, then either fills in an intent that
 * is started at the end or opens the screen through a dedicated helper. Clicking invite while
 * logged out starts a login and records a pending invite, which onResume continues one second
 * after the user is logged in.
 */
package com.jalsania.obnotix.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.circle.CircleActivity;
import com.jalsania.obnotix.daily.DailyActivity;
import com.jalsania.obnotix.invite.InviteActivity;
import com.jalsania.obnotix.practice.PracticeActivity;
import com.jalsania.obnotix.ranking.RankingActivity;
import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;
import com.jalsania.obnotix.webview.WebViewActivity;
import com.ccxz.dadsa.R;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.CommonUtils;
import unnamed.ConfigManager;
import unnamed.DiscoverFragmentRunnable;
import unnamed.EntranceActivityHelper;
import unnamed.PreferenceStore;
import unnamed.UserManager;

import unnamed.AppInfoUtil;
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Set to the invite entry when it is clicked while logged out, together with pendingInvite; it
	 * is public, so code outside the class can read it.
	 */
	public View pendingView;
	private View shoppingView;
	private View inviteView;
	private View appRecommendView;
	private View activityRedPoint;
	private View practiceRedPoint;
	private View dailyRedPoint;
	private View dailyView;
	private Context context;
	/**
	 * Set only by a logged-out invite click and cleared in onResume once the user is logged in.
	 */
	private boolean pendingInvite;

	private View storeRedPoint;
	private ImageView inviteNewImage;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_discover, null);
		// The view's context is kept for analytics calls and for building intents in onClick.
		context = view.getContext();

		shoppingView = view.findViewById(R.id.discover_wendoushopping);
		shoppingView.setOnClickListener(this);
		
		View rankingListView = view.findViewById(R.id.discover_ranking_list);
		rankingListView.setOnClickListener(this);
		
		View iqChallengeView = view.findViewById(R.id.discover_iq_challenge);
		iqChallengeView.setOnClickListener(this);

		View activityCenterView = view.findViewById(R.id.discover_activity_center);
		activityCenterView.setOnClickListener(this);

		inviteView = view.findViewById(R.id.discover_invite_friend);
		inviteView.setOnClickListener(this);

		View marketDivideView = view.findViewById(R.id.mViewAppRecommentDivider);
		inviteNewImage =(ImageView) view.findViewById(R.id.image_discover_invite_new); 		
		this.appRecommendView = view.findViewById(R.id.discover_app_recommend);
		// The app recommend entry and its divider are shown only when the config enables it, and
		// only then does the entry get a click listener.
		if (ConfigManager.getInstance().getConfig().hasAppRecommend) {
			this.appRecommendView.setOnClickListener(this);
			this.appRecommendView.setVisibility(View.VISIBLE);
			marketDivideView.setVisibility(View.VISIBLE);
		} else {
			marketDivideView.setVisibility(View.GONE);
			this.appRecommendView.setVisibility(View.GONE);
		}

		View circleView = view.findViewById(R.id.discover_circle);
		circleView.setOnClickListener(this);

		dailyView = view.findViewById(R.id.discover_daily);
		dailyView.setOnClickListener(this);

		practiceRedPoint = view.findViewById(R.id.view_discover_practice_red_point);
		dailyRedPoint = view.findViewById(R.id.view_discover_daily_red_point);
		storeRedPoint = view.findViewById(R.id.view_discover_store_red_point);
		
		TextView activityName = (TextView) view.findViewById(R.id.newest_activity_name);
		activityName.setText(new StringBuilder(String.valueOf(EntranceActivityHelper.getNewestActivityName())).toString());
		
		activityRedPoint = view.findViewById(R.id.view_discover_activity_red_point);
		// The badge defaults to visible and stays visible until the invite entry is clicked, which
		// stores false.
		if(PreferenceStore.getInstance().getBoolean("discover_invite_new_show",true)) {
			inviteNewImage.setVisibility(View.VISIBLE);
		} else {
			inviteNewImage.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The practice date is saved when the practice entry is clicked, so the point stays hidden
		// after that for as long as isShownToday is true.
		if (CommonUtils.isShownToday("key_last_practice_date")) {
			practiceRedPoint.setVisibility(View.GONE);
		} else {
			practiceRedPoint.setVisibility(View.VISIBLE);
		}
		if (CommonUtils.isShownToday("key_last_daily_date")) {
			dailyRedPoint.setVisibility(View.GONE);
		} else {
			dailyRedPoint.setVisibility(View.VISIBLE);
		}
		
		if (EntranceActivityHelper.isEntranceShown())
			activityRedPoint.setVisibility(View.VISIBLE);
		
		else
			activityRedPoint.setVisibility(View.GONE);
		int code = AppInfoUtil.getVersionCode(getActivity());
		int versionCode = PreferenceStore.getInstance().getInt("VERSION_CODE_WHEN_ENTER_STORE", 0);
		// A missing stored value defaults to 0, so with version code 42 the point shows until the
		// shop is opened, which stores 42. It then stays hidden until the code rises to 43.
		if(code > versionCode)
			storeRedPoint.setVisibility(View.VISIBLE);
		else 
			storeRedPoint.setVisibility(View.GONE);
		// after logging in from the invite entry, continue to the invite page
		if(pendingInvite && UserManager.getInstance().isLoggedIn()) {
			new Handler().postDelayed(new DiscoverFragmentRunnable(this),1000);
			// The flag is cleared as soon as the runnable is posted, so later resumes do not post
			// it again. If the user comes back still logged out, the flag stays set for a later
			// resume.
			pendingInvite = false;
		}
	}

	@Override
	public void onClick(View v) {
		System.currentTimeMillis();
		// Stays null in cases that open their screen some other way, so the shared start at the
		// end is skipped for them.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.discover_daily:
			Analytics.onEvent(context, "3008",
					"");
			if(!UserManager.getInstance().isLoggedIn()) {
				Analytics.onEvent(getActivity(), "4903", "");
			}
			PreferenceStore.getInstance().putBoolean(
					"preferences_key_daily_new", true);
			dailyRedPoint.setVisibility(View.GONE);
			intent = new Intent(context.getApplicationContext(), DailyActivity.class);
			break;
		case R.id.discover_iq_challenge:
			Analytics.onEvent(context, "3004",
					"");
			
			if(!UserManager.getInstance().isLoggedIn()) {
				Analytics.onEvent(getActivity(), "4902", "");
			}
			// Practice opens through its own open method, so intent stays null and the shared
			// startActivity below is skipped.
			PracticeActivity.openIqActivity(context);
			CommonUtils.saveDate("key_last_practice_date");
			break;
		case R.id.discover_circle:
            intent = new Intent(context
                .getApplicationContext(), CircleActivity.class);
			Analytics.onEvent(context,"3009",
					"");
			if(!UserManager.getInstance().isLoggedIn()) {
				Analytics.onEvent(getActivity(), "4904", "");
			}
			break;
		case R.id.discover_invite_friend:
			PreferenceStore.getInstance().putBoolean("discover_invite_new_show", false);
			inviteNewImage.setVisibility(View.GONE);
			Analytics.onEvent(context, "3005",
					"");
			if(!UserManager.getInstance().isLoggedIn()) {
				pendingInvite = true;
				pendingView = inviteView;
				AppUtils.startLogin(R.string.back, context);
				// This break skips building the invite intent, so only the login screen opens.
				break;
			}
			intent = new Intent(context.getApplicationContext(), InviteActivity.class);
			break;
		case R.id.discover_ranking_list:
			intent = new Intent(context
                .getApplicationContext(), RankingActivity.class);
			Analytics.onEvent(context, "3003",
					"");
			break;
		case R.id.discover_activity_center:
			Analytics.onEvent(context, "3007",
					"");
			if(!UserManager.getInstance().isLoggedIn()) {
				Analytics.onEvent(context, "4910", "");
			}
			EntranceActivityHelper.openActivity(getActivity());
			activityRedPoint.setVisibility(View.GONE);
			break;
		case R.id.discover_wendoushopping:
			Analytics.onEvent(context,"3002","");
			if (!UserManager.getInstance().isLoggedIn())
				Analytics.onEvent(context, "4911", "");
			ShopCordovaWebViewActivty.startShopPage(0,getActivity());
			// Records the current version code so that the store point in onResume is hidden until
			// the version code goes up.
			PreferenceStore.getInstance().putInt("VERSION_CODE_WHEN_ENTER_STORE", AppInfoUtil.getVersionCode(getActivity()));
			break;
		case R.id.discover_app_recommend:
			FragmentActivity activity = getActivity();
			Analytics.onEvent(activity,"3006",
					"");
			intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("key_web_title",getResources()
                .getStringArray(R.array.text_array_else_setting)[1]);
			intent.putExtra("key_web_url",
					getString(R.string.string_recommend_url));
			// This runs before the shared startActivity below.
			AppUtils.applyOpenTransition(activity);
			break;
		}

		// When no case matches, or a case opened its own screen, intent is null and nothing more
		// is started.
		if (intent != null) {
			startActivity(intent);
		}
	}
}
