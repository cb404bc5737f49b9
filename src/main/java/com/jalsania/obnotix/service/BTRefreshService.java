package com.jalsania.obnotix.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.qunfa.QunfaMessageDetailActivity;
import com.jalsania.obnotix.user.messagebox.MessageBoxView;
import com.jalsania.obnotix.user.messagebox.MessageDetailActivity;
import com.ccxz.dadsa.R;

import java.util.Observer;

import unnamed.AppUtils;
import unnamed.BroadcastMessageCallback;
import unnamed.EventMessage;
import unnamed.Notifier;
import unnamed.PeriodicRefreshThread;
import unnamed.PreferenceStore;
import unnamed.PushKeys;
import unnamed.RefreshServiceObserver;
import unnamed.UserManager;
import unnamed.UserMessageCountCallback;
import unnamed.ObnotixApi;

/**
 * Background service that polls message counts through a refresh thread and posts one notification
 * per message module, using the module number as the notification id.
 */
public class BTRefreshService extends Service {

	public Handler handler = null;
	private NotificationManager notificationManager; // 通知管理器

	public boolean running;

	private Observer observer = new RefreshServiceObserver(this);
	
	private long lastStartTime = 0; // 上一次启动计时器的时间
	private long lastRefreshTime = 0;

	/**
	 * The Handler built here is discarded; the field is only set in onCreate.
	 */
	public BTRefreshService() {
		new Handler();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is set so the intent can be started from a non-activity context such
	 * as a broadcast receiver.
	 */
	public static void startService(Context context) {
		Intent intent = new Intent(context, BTRefreshService.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, which restarts
		// polling through onCreate.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The running flag keeps a second onCreate on the same instance from starting another
		// refresh thread or registering the observer twice.
		if (!running) {
			running = true;
			PeriodicRefreshThread thread = new PeriodicRefreshThread(this);
			thread.start();
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notifier.getInstance().addObserver(observer);
			handler = new Handler();
		}
	}

	@Override
	public void onDestroy() {
		// Clearing running before removing the observer signals the refresh thread to stop.
		running = false;
		Notifier.getInstance().removeObserver(observer);
		super.onDestroy();
	}

	/**
	 * 检查本地保存的消息数，为0则取消对应子版块的消息通知
	 */
	public static void cancelEmptyNotifications(BTRefreshService service) {
		// Notification ids equal module numbers, so cancel(module) removes only that module's
		// notification.
		for (int i = 0; i < MessageBoxView.moduleTypes.length; i++) {
			final int module = MessageBoxView.moduleTypes[i];

			if (UserManager.getInstance().getUser().getMsgCount(module) == 0) {
				service.notificationManager.cancel(module);
			}
		}
	}

	/**
	 * 请求服务器接口获取消息数
	 * 
	 */
	public static void queryMsgRemindCounts(BTRefreshService service, boolean force) {
		// 已登录帐号，检测网络，获取分类消息未读数量
		if (UserManager.getInstance().isLoggedIn() && ObnotixApi.isNetworkAvailable()) {
			// The tag name includes the user id, so requests for different accounts carry
			// different tags.
			ObnotixApi.queryMsgRemindCounts(
					new XNetTag("queryMsgRemindCountsMap" + UserManager.getInstance().getUser().uId),
					new UserMessageCountCallback(service, force));
		}

		// 未登录，获取广播消息数量
		if (!UserManager.getInstance().isLoggedIn()) {
			ObnotixApi.getBroadcastMsg(null, new BroadcastMessageCallback(service));
		}
	}

	public static void notifyModule(BTRefreshService service, int count) {
		// Module 3 is passed with force set, so it bypasses the notifiable-module filter.
		service.showModuleNotification(3, count, true);
	}

	public static void postRefreshEvent(BTRefreshService service) {
		Notifier.getInstance().postEvent(new EventMessage(2));
	}
	
	public final void showModuleNotification(int moduleType, int count, boolean force) {
		// Zero or negative counts never produce a notification.
		if (!(count > 0)) {
			return;
		}

		// 子项设置或总设置为关闭，则直接返回
		boolean isModuleEnabled = PreferenceStore.getInstance().getBoolean(PushKeys.KEYS[moduleType], true);
		// Both the per-module switch and the global "notif_push" switch default to enabled when
		// unset.
		boolean isMessageEnabled = PreferenceStore.getInstance().getBoolean("notif_push", true);

		// Module 8 is never notified, whatever the settings say.
		if (!isModuleEnabled || !isMessageEnabled || moduleType == 8) {
			return;
		}

		// 非可通知模块，若非强制则返回
		if (!isNotifiableModule(moduleType) && !force) {
			return;
		}

		Notification notification = AppUtils.createNotificationBuilder(getApplicationContext()).build();
		notification.tickerText = getString(R.string.refresh_service_ticker);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notification.when = System.currentTimeMillis();

		Intent notifyIntent = null;
		if (UserManager.getInstance().isLoggedIn()) {
			notifyIntent = new Intent(this, MessageDetailActivity.class);
		} else {
			notifyIntent = new Intent(this, QunfaMessageDetailActivity.class);
		}
		notifyIntent.putExtra("KEY_MSG_MODULE", moduleType);
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_CANCEL_CURRENT with moduleType as request code replaces only that module's earlier
		// pending intent, so a tap opens the module its notification was posted for.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, moduleType, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		// The string array is indexed from zero while modules start at 1, so module 3 uses entry
		// 2; moduleType must be at least 1 and no larger than the array length.
		String msgFormat = getResources().getStringArray(R.array.message_notifications)[moduleType - 1];
		String msg = String.format(msgFormat, count);
		String notificationTitle = getString(R.string.refresh_service_content_title);
		notification.setLatestEventInfo(this, notificationTitle, msg, pendingIntent);
		// Reusing moduleType as the id replaces that module's earlier notification instead of
		// stacking a new one.
		notificationManager.notify(moduleType, notification);
	}
	
	public static boolean isNotifiableModule(int moduleType) {
		return moduleType == 5 || moduleType == 1 || moduleType == 7 || moduleType == 3;
	}
	
	public final void markStartTime() {
		lastStartTime = System.currentTimeMillis();
	}

	public final void markRefreshTime() {
		lastRefreshTime = System.currentTimeMillis();
	}

	/**
	 * Before markStartTime is called, the base time is 0, so the interval is the whole current
	 * epoch time.
	 */
	public final long getStartTimeInterval() {
		return System.currentTimeMillis() - lastStartTime;
	}

	public final long getRefreshTimeInterval() {
		return System.currentTimeMillis() - lastRefreshTime;
	}

}
