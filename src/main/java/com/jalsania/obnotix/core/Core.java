/*
 * Application subclass whose onCreate runs the app-wide startup: it stores itself in a static
 * field, registers a minute-tick receiver and five local broadcast receivers, loads cached user
 * and status data, sets up analytics, starts two refresh services, schedules their alarms, and
 * pushes resource strings and app keys into shared helpers. The static accessors hand out the same
 * singletons that onCreate prepares, so they are meant to be used after startup. openClient and
 * closeClient flip the foreground flag that isServiceReady reports. A ParamStore created in
 * onCreate holds a single shared bitmap under a fixed key.
 */
package com.jalsania.obnotix.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.Alarmreceiver;
import com.jalsania.obnotix.operatetips.CheckOperateTipsReceiver;
import com.jalsania.obnotix.push.PushBroadcastReceiver;
import com.jalsania.obnotix.remind.RemindReceiver;
import com.jalsania.obnotix.service.BTRefreshService;
import com.jalsania.obnotix.service.OCRRefreshService;
import com.jalsania.obnotix.service.RefreshReStartReceiver;
import com.jalsania.obnotix.update.CheckUpdateReceiver;
import com.ccxz.dadsa.R;
import com.iflytek.cloud.SpeechUtility;

import unnamed.Analytics;
import unnamed.ApplicationStatusManager;
import unnamed.AppContext;
import unnamed.AppKeyProvider;
import unnamed.AppUtils;
import unnamed.ConfigManager;
import unnamed.ErrorReporter;
import unnamed.EventMessage;
import unnamed.ImageLoaderConfig;
import unnamed.Notifier;
import unnamed.ParamStore;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.SearchNotificationCreator;
import unnamed.TestUserConfig;
import unnamed.UserManager;
import unnamed.WebCacheHelper;
import unnamed.ObnotixApi;

import unnamed.DeviceUtil;
/**
 * 全局属性入口
 * 
 */
public class Core extends Application {

    /**
     * Stays null until onCreate runs, so getInstance and the static methods that pass it on see
     * null before the application is created.
     */
    private static Core instance = null;

    /**
     * Created in onCreate, so setBitmap, getBitmap and getStore need onCreate to have run first,
     * or setBitmap throws on a null store.
     */
    private ParamStore store = null;

    public boolean started = false;// 是否启动

    public static Core getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Assigned first because the steps below pass instance as their Context, and other classes
        // reach the app through getInstance during startup.
        instance = this;

        // 动态注册时间广播
        IntentFilter timeBrocast = new IntentFilter(Intent.ACTION_TIME_TICK);
        Alarmreceiver receiver = new Alarmreceiver();
        // ACTION_TIME_TICK is delivered once a minute and only to receivers registered in code,
        // which is why it is registered here rather than in the manifest.
        this.registerReceiver(receiver, timeBrocast);

        // 缓存容器
        store = new ParamStore();

        // 设置消息中转
        Notifier.getInstance();
        Notifier.init();

        ImageLoaderConfig.initImageLoader(this);

        // 读取用户信息缓存
        UserManager.getInstance().loadCache();

        // 初始化状态
        ApplicationStatusManager.getInstance();
        ApplicationStatusManager.preload();
        // Seeds the Wi-Fi flag from the connection state at launch.
        ApplicationStatusManager.getInstance().setWifiAvailable(AppUtils.isWifiConnected(this));

        // 设置统计数据
        Analytics.setDebugMode(true);
        Analytics.setDeviceId(instance, DeviceUtil.getDeviceId(instance));
        // Reads the user id after loadCache above, so analytics gets the cached user rather than
        // an empty one.
        Analytics.setUserId(instance, UserManager.getInstance().getUser().uId);
        Analytics.init(this);
        Analytics.setInterval(300);

        // 加载服务器配置
        ObnotixApi.loadServerConfig();

        // Each suffix string pairs one receiver with its local action, so the matching send calls
        // must use the same suffix.
        AppUtils.registerLocalReceiver(new CheckUpdateReceiver(), ".checkUpdate");
        AppUtils.registerLocalReceiver(new RemindReceiver(), ".remind");
        AppUtils.registerLocalReceiver(new CheckOperateTipsReceiver(), ".checkOperateTips");
        AppUtils.registerLocalReceiver(new PushBroadcastReceiver(), ".checkPush");
        AppUtils.registerLocalReceiver(new RefreshReStartReceiver(), ".restart");

        // 启动提问状态拉取 service
        instance.startService(new Intent(instance, BTRefreshService.class));
        instance.startService(new Intent(instance, OCRRefreshService.class));

        // Sets up the recurring alarms that later fire the receivers registered above.
        CheckUpdateReceiver.scheduleUpdateCheck(instance);
        CheckOperateTipsReceiver.scheduleCheck(instance);
        PushBroadcastReceiver.scheduleCheck(instance);
        RefreshReStartReceiver.scheduleRefreshAlarm(instance);

        // 初始化图片下载属性
        AppUtils.initImageDownload();

        // 初始化用户测试配置
        TestUserConfig.fetchConfig();

        // 初始化配置管理
        ConfigManager.getInstance();

        final Context context = instance;

        AppKeyProvider.setQqAppId("QQ_APP_ID");
        AppKeyProvider.setWeiboAppKey("WEIBO_APP_KEY");
        AppKeyProvider.setWechatAppId("WECHAT_APP_ID");

        // Copies the app name, full name and URL from resources into ResourceUtils so code without
        // a Context can read them.
        ResourceUtils.setAppName(context.getString(R.string.app_name));
        ResourceUtils.setAppFullName(context.getString(R.string.app_name_long));
        ResourceUtils.setAppUrl(context.getString(R.string.app_url));

        ResourceUtils.setShareLink(context.getString(R.string.text_share_app_link_weixin_without_parameter));
        ResourceUtils.setAppIcon(context.getResources().getDrawable(R.drawable.ic_launcher));


        // 初始化语音上传服务
        SpeechUtility.createUtility(Core.this, "appid=IFLYTEK_APP_ID");

        // 初始化webView
        WebCacheHelper.init(this);

        //初始化通知栏消息
        if (PreferenceStore.getInstance().getBoolean("notification_search", true)) {
            // Shown when the notification_search preference is true; the default of true means it
            // is shown on a fresh install until that preference is stored as false.
            AppUtils.showNotification(Core.this,
                    1000007, new SearchNotificationCreator(Core.this).createNotification());
        }

        // Done near the end, after the helpers above are set up.
        AppContext.init(this);

        // 启动
        Analytics.onEvent(instance, "1002", "");

    }

    /**
     * 获取业务状态管理器
     * 
     * @return 业务状态管理器
     */
    public static ApplicationStatusManager getServiceController() {
        return ApplicationStatusManager.getInstance();
    }

    /**
     * 获取帐号管理
     * 
     * @return 帐号管理
     */
    public static UserManager getLoginManager() {
        return UserManager.getInstance();
    }

    /**
     * 服务是否已初始化完成
     * 
     * @return 服务是否已初始化完成
     */
    public static boolean isServiceReady() {
        // Reports the foreground flag, so it is true only between openClient and closeClient.
        return ApplicationStatusManager.getInstance().isAppInForeground();
    }

    /**
     * 打开客户端
     */
    public static void openClient() {
        // Posts event 8, resyncs server time, marks the app as foreground, cancels any pending
        // reminder and then tells the server the client opened.
        Notifier.getInstance().postEvent(new EventMessage(8));
        ApplicationStatusManager.getInstance().syncServerTime();
        ApplicationStatusManager.getInstance().setForeground(true);
        RemindReceiver.cancelReminder(instance);
        ObnotixApi.openClient(new XNetTag("OPEN_CLIENT"), null);
    }

    /**
     * 关闭客户端
     */
    public static void closeClient() {
        // Marks the app as background, then lets RemindReceiver schedule a reminder.
        ApplicationStatusManager.getInstance().setForeground(false);
        // 拉票提醒
        RemindReceiver.scheduleIfNotPushed(instance);
    }

    public final void setBitmap(Bitmap bitmap) {
        // One slot under the key bitmap, so each call replaces the previous bitmap.
        store.put("bitmap", bitmap);
    }

    public final Bitmap getBitmap() {
        // Returns whatever setBitmap last stored, read back as a Bitmap.
        return store.get("bitmap", Bitmap.class);
    }

    public final ParamStore getStore() {
        return this.store;
    }

}
