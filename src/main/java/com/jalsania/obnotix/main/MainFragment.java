/*
 * A fragment that shows the question list through a QuestionListController, plus a shop message
 * strip that refreshes on a timer. onCreateView looks up the views, builds refreshHandler and
 * netFriendsTab, asks for the unread count when logged in and replays a cached QsUpBean into the
 * list. onResume posts MainFragmentRefreshTask on refreshHandler after the configured delay.
 * onPause and hiding call hideShopMessage, which clears refreshEnabled and hides the strip.
 * onPause also records whether this app's package is on top, so the next onResume refreshes the
 * list only after another app was in front. showShopMessages builds random messages from cached
 * JSON and enforces a daily display count kept in PreferenceStore.
 */
package com.jalsania.obnotix.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.main.shopmsg.ShopScrollView;
import com.jalsania.obnotix.network.entity.QsUpBean;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.ShopScrollMsgBean;
import com.jalsania.obnotix.network.entity.ShopScrollMsgItem;
import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;
import com.ccxz.dadsa.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppUtils;
import unnamed.BannerManager;
import unnamed.CacheUtil;
import unnamed.ErrorReporter;
import unnamed.MainFragmentRefreshTask;
import unnamed.MainQuestionHandler;
import unnamed.Notifier;
import unnamed.PreferenceStore;
import unnamed.QuestionListController;
import unnamed.ShopScrollMsgListener;
import unnamed.UnreadCountCallback;
import unnamed.UserManager;
import unnamed.ObnotixApi;

import unnamed.AppInfoUtil;
import unnamed.Analytics;
/**
 * 主页，显示问题列表。
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {
	/** 过滤器按钮 */
	private Button filterButton;
	/** 标题区域 */
	private RelativeLayout titleLayout;
	/** 内容区域 */
	private RelativeLayout contentLayout;
	/** 标题文字 */
	private TextView titleText;

	/** 网友问题 */
	private QuestionListController netFriendsTab;
	/**
	 * Created in onCreateView; it receives the delayed shop refresh task and message 2 from the
	 * network-error view.
	 */
	private MainQuestionHandler refreshHandler;
	private LinearLayout filterLayout;
	private ImageButton refreshButton;
	private ShopScrollView shopScrollView;
	/**
	 * Cleared by hideShopMessage and set again by onResume and onHiddenChanged; other code reads
	 * it through isRefreshEnabled.
	 */
	private boolean refreshEnabled = true;
	private boolean pendingUpdate = false;

	/**
	 * This and adapter start null and are only stored here, through the static setters.
	 */
	private LinearLayout messageLayout = null;

	private BannerManager adapter = null;

	private View placeholderView = null;

	/** 暂停时顶部应用是否为自身 */
	private boolean topIsSelf = true;

	/**
	 * The static accessors expose private fields to other classes that hold the fragment; they
	 * return the live objects.
	 */
	public static Button getFilterButton(MainFragment fragment) {
		return fragment.filterButton;
	}

	public static RelativeLayout getTitleLayout(MainFragment fragment) {
		return fragment.titleLayout;
	}

	public static RelativeLayout getContentLayout(MainFragment fragment) {
		return fragment.contentLayout;
	}

	public static TextView getTitleText(MainFragment fragment) {
		return fragment.titleText;
	}

	/**
	 * @return the netFriendsTab
	 */
	public static QuestionListController getNetFriendsTab(MainFragment fragment) {
		return fragment.netFriendsTab;
	}

	public static MainQuestionHandler getRefreshHandler(MainFragment fragment) {
		return fragment.refreshHandler;
	}

	public static boolean isRefreshEnabled(MainFragment fragment) {
		return fragment.refreshEnabled;
	}

	public static void setMessageLayout(MainFragment fragment, LinearLayout messageLayout) {
		fragment.messageLayout = messageLayout;
	}

	public static LinearLayout getMessageLayout(MainFragment fragment) {
		return fragment.messageLayout;
	}

	public static void setAdapter(MainFragment fragment, BannerManager adapter) {
		fragment.adapter = adapter;
	}

	public static BannerManager getAdapter(MainFragment fragment) {
		return fragment.adapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because a fragment returns its view and the container adds it
		// later.
		final View rootView = inflater.inflate(
				R.layout.activity_main, container, false);

		refreshHandler = new MainQuestionHandler(this);
		/** 检索View */
		filterLayout = (LinearLayout) rootView
				.findViewById(R.id.linearLayout_main_filter);
		refreshButton = (ImageButton) rootView
				.findViewById(R.id.imageButton_main_refresh);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout_main_title);
		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout_main_content);
		titleText = (TextView) rootView
				.findViewById(R.id.textView_main_title);
		filterButton = (Button) rootView
				.findViewById(R.id.button_main_filter);
		shopScrollView = (ShopScrollView) rootView
				.findViewById(R.id.shop_scroll_view);
		/** 设置默认标签页为网友问题 */
		netFriendsTab = new QuestionListController(this, rootView,
				getString(R.string.main_tab_title_net_friends_question));

		/** 注册按钮点击事件 */
		refreshButton.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		shopScrollView.setOnClickListener(this);

		// Despite its name, this asks only for the unread count, and only for a logged-in user.
		requestShopScrollMsg();

		// 读入网友问题的缓存
		final QsUpBean restoredQsUpBean = CacheUtil.getObject(
				"com.jalsania.network.refreshQuestion", QsUpBean.class);
		// A cached list result is shown at once under the same key used as its tag; with no cache
		// the list stays empty until the refresh started in onActivityCreated.
		if (restoredQsUpBean != null) {
			netFriendsTab.handleQuestionResult(restoredQsUpBean,
					"com.jalsania.network.refreshQuestion");
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The controller's observer is removed before super, so notifications stop once the view
		// is gone.
		Notifier.getInstance();
		Notifier.removeObserver(netFriendsTab.observer);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// 如果未隐藏，且暂停时顶部应用不是自己，需要重新加载一下数据
		if (!this.isHidden() && !topIsSelf
				&& !netFriendsTab.loadingMore) {
			netFriendsTab.listView.showRefreshing();
			topIsSelf = true;
		}

		// 重新绘制已展示的列表问题
		if (netFriendsTab.adapter != null) {
			// Redraws rows already shown without fetching data.
			netFriendsTab.adapter.notifyDataSetChanged();
		}

		// Shop messages are fetched again only when AppUtils reports they are not yet ready;
		// ShopScrollMsgListener handles the reply.
		if (!AppUtils.isShopScrollMsgReady()) {
			ObnotixApi.getShopScrollMsgs(new XNetTag(
					"shopScrollMsg"),
					new ShopScrollMsgListener());
		}

		refreshEnabled = true;
		// Each resume posts a new delayed task after re-enabling refresh.
		scheduleShopMessage();
		super.onResume();
	}

	@Override
	public void onPause() {
		// 获得正在显示的Activity所在的包名
		Context context = Core.getInstance();
		ActivityManager manager = ((ActivityManager) Core.getInstance()
				.getSystemService(Context.ACTIVITY_SERVICE));
		// The top activity of the most recent task gives the front package; a null on either side
		// counts as not ours, so the next onResume will refresh.
		String runningActivity = manager.getRunningTasks(1).get(0).topActivity
				.getPackageName();

		// 记下顶部应用是否为自身
		String packageName = context.getPackageName();
		topIsSelf = packageName == null || runningActivity == null ? false
				: packageName.equals(runningActivity);

		hideShopMessage();
		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The first list refresh starts here, once the activity exists.
		netFriendsTab.listView.showRefreshing();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (hidden) {
			hideShopMessage();
		} else {
			// The timer is rescheduled only when the strip is currently gone, which is the state
			// hideShopMessage leaves.
			if (shopScrollView.getVisibility() == View.GONE) {
				refreshEnabled = true;
				this.scheduleShopMessage();
			}
		}
	}

	/**
	 * 停止滚动条的自动更新、隐藏滚动条
	 */
	private void hideShopMessage() {
		refreshEnabled = false;
		shopScrollView.setVisibility(View.GONE);
	}

	/**
	 * 自动更新滚动条
	 */
	private void scheduleShopMessage() {
		final Runnable runnable = new MainFragmentRefreshTask(
				this);
		// The config delay is in seconds; for example a delay of 5 posts the task after 5000 ms.
		refreshHandler.postDelayed(runnable,
				AppUtils.getShopScrollConfig().delay * 1000);
	}

	public static void showShopMessages(MainFragment self) {
		// The task can fire after the activity is gone, so it returns early then.
		if (!AppUtils.isActivityAlive(self.getActivity()))
			return;
		/** 显示滚动条，替换之前的数据 */
		Context context = self.getActivity();
		List<String> msgs = null;
		boolean shouldShowShopMessage = false;
		if (AppUtils.isShopScrollMsgReady()) {
			// Messages show only while today's counter is below timesPerDay; for example with
			// timesPerDay 3 and a counter of 3, nothing is built.
			int numPerTime = AppUtils.getShopScrollConfig().timesPerDay;
			int times = PreferenceStore.getInstance().getInt(
					"KEY_SHOP_SCROLL_MSG_TIMES", 0);
			// 每天“广告位滚动消息”展现次数
			shouldShowShopMessage = times < numPerTime ? true : false;
		}

		if (shouldShowShopMessage) {
			String[] templates = context.getResources().getStringArray(
					R.array.shop_scroll_msgs);
			msgs = new ArrayList<String>();
			String cachedShopScrollMsgs = PreferenceStore
					.getInstance()
					.getString("KEY_SHOP_SCROLL_MSG_INFO",
							"");
			Random rand = new Random();
			String userName;
			String goodsName;
			if (!TextUtils.isEmpty(cachedShopScrollMsgs)) {
				// The cached JSON is parsed on every call; a null bean, null value, null list or
				// empty list leaves msgs null.
				ShopScrollMsgBean bean = new Gson().fromJson(
						cachedShopScrollMsgs, ShopScrollMsgBean.class);
				if (null != bean && null != bean.value
						&& null != bean.value.tShopScrollMsgs
						&& 0 != bean.value.tShopScrollMsgs.size()) {
					// 取商品数与每次展示条数中的较小值
					int size = bean.value.tShopScrollMsgs.size() < AppUtils
							.getShopScrollConfig().numsPerTime ? bean.value.tShopScrollMsgs
							.size() : AppUtils.getShopScrollConfig().numsPerTime;
					for (int i = 0; i < size; i++) {
						// Templates are drawn with repetition, but each drawn item is removed.
						// Because size never exceeds the starting item count, nextInt always gets
						// a positive bound and the index fits the shrinking list.
						int msgUserIndex = rand.nextInt(templates.length);
						int goodsIndex = rand
								.nextInt(bean.value.tShopScrollMsgs.size());
						ShopScrollMsgItem shopScrollMsgItem = bean.value.tShopScrollMsgs
								.get(goodsIndex);
						// remove已取到的商品，防止一个商品多次出现
						bean.value.tShopScrollMsgs.remove(goodsIndex);
						userName = shopScrollMsgItem.userName;
						goodsName = shopScrollMsgItem.shopGoodsName;
						// Each template is formatted with the user name first and the goods name
						// second.
						msgs.add(String
								.format(templates[msgUserIndex],
										userName,
										goodsName));

					}
					// 如果一天展示的广告位滚动信息达到最大值，则不会走到这一步，自然也不用每次累计次数
					int times = PreferenceStore
							.getInstance()
							.getInt("KEY_SHOP_SCROLL_MSG_TIMES",
									0) + 1;
					PreferenceStore.getInstance().putInt(
							"KEY_SHOP_SCROLL_MSG_TIMES",
							times);
				} else {
					msgs = null;
				}
			} else {
				msgs = null;
			}
		}

		// With null msgs the strip keeps whatever visibility it had.
		if (null != msgs && null != self.shopScrollView) {
			self.shopScrollView.setVisibility(View.VISIBLE);
			self.shopScrollView.setScrollData(msgs);
			self.shopScrollView.startAutoScroll();
		}
	}

	public static void refreshShopMessages(MainFragment fragment) {
		// Gives other classes access to the private request method.
		fragment.requestShopScrollMsg();
	}

	/**
	 * 已登录时发起请求
	 */
	private void requestShopScrollMsg() {
		if (UserManager.getInstance().isLoggedIn()) {
			ObnotixApi.getUnreadDtCount(new UnreadCountCallback(this));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageButton_main_refresh: {
			QuestionListController tab = netFriendsTab;
			// Ignored while a load runs; otherwise the filter popup is closed and loading is set
			// before the refresh starts.
			if (!tab.loading) {
				Analytics.onEvent(tab.fragment.getActivity(), "1212", "");
				tab.filterPopup.dismiss();
				if (tab.listView != null) {
					tab.loading = true;
					tab.listView.showRefreshing();
				}
			}
			break;
		}

		case R.id.button_main_filter: {
			QuestionListController tab = netFriendsTab;
			// The filter popup opens and the button is shown selected, but only while no load
			// runs.
			if (!tab.loading) {
				tab.fragment.filterButton.setSelected(true);
				tab.filterPopup.show();
				Analytics.onEvent(tab.fragment.getActivity(), "1213", "");
			}
			break;
		}

		case R.id.shop_scroll_view:
			// 统计点击
			Analytics.onEvent(getActivity(), "2903", "");
			// The shop page opens at index 0, and the app's current version code is stored under
			// "VERSION_CODE_WHEN_ENTER_STORE".
			ShopCordovaWebViewActivty.startShopPage(0, getActivity());
			// 标记进商城时用户使用的版本
			PreferenceStore
					.getInstance()
					.putInt("VERSION_CODE_WHEN_ENTER_STORE",
							AppInfoUtil.getVersionCode(getActivity()));
			break;
		case R.id.relativeLayout_network_error:
			// The network-error view hands its retry to refreshHandler as message 2.
			refreshHandler.sendEmptyMessage(2);
			break;
		default:
			break;
		}
	}

	/**
	 * 合并list，顺序不变，去掉Id相同的
	 * 
	 * @param listUniq
	 *            合并后的，独一无二的列表
	 * @param listToAdd
	 *            将要被合并的列表
	 */
	public static void mergeQuestions(Context context,
			List<Question> listUniq, List<Question> listToAdd, int baseId) {
		// Each new question is compared by id with every entry of listUniq, so the cost is the
		// product of the two sizes. Additions keep listToAdd's order, and since listUniq grows
		// during the loop, repeats inside listToAdd are dropped too. Example: ids [1,2] merged
		// with [2,3,3] add one 3 and i becomes 1.
		boolean distinct;
		int i = 0;
		for (Question qToAdd : listToAdd) {
			distinct = true;
			for (Question qUniq : listUniq) {
				if (qToAdd.id.equals(qUniq.id)) {
					distinct = false;
					break;
				}
			}
			if (distinct) {
				listUniq.add(qToAdd);
				i++;
			}
		}

		// When nothing was added, including for an empty listToAdd, a "no more" toast is shown.
		if (i == 0) {
			Toast.makeText(context, R.string.text_main_no_more,
					Toast.LENGTH_SHORT).show();
		}
	}
}
