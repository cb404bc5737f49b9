package com.jalsania.obnotix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import unnamed.OcrMsgManager;
import unnamed.OcrRefreshCallback;
import unnamed.OcrRefreshErrorCallback;
import unnamed.OcrRefreshThread;
import unnamed.PhotographMsgCallback;
import unnamed.UserManager;
import unnamed.ObnotixApi;

/**
 * 拍照答疑私信刷新服务
 */
public class OCRRefreshService extends Service {
    /**
     * Cleared in onDestroy; the polling thread reads it to decide when to stop.
     */
    public boolean running = true;

    public boolean polling = true;
    
    public int pollCount;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service, which starts a fresh thread in
        // onCreate.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        running = true;
        // A new thread starts on every onCreate, and there is no guard like the one in
        // BTRefreshService.
        OcrRefreshThread ocrRefreshThread = new OcrRefreshThread(this);
        ocrRefreshThread.start();
    }

    @Override
    public void onDestroy() {
        running = false;

        super.onDestroy();
    }

    public static void pollPrivateMessages(OCRRefreshService service) {
    	 // 已登陆，直接请求该账号个人私信
        // 未登录，按本地保存的id获取
        if (UserManager.getInstance().isLoggedIn()) {
        	if (ObnotixApi.isNetworkAvailable()) {
        		// Logged-in users fetch their private messages from offset 0, up to 100 at a time.
        		ObnotixApi.getPhotographMsgs(new XNetTag("pmsgs"), 0, 100, new OcrRefreshCallback(service));
            }
        } else {
        	if (ObnotixApi.isNetworkAvailable()) {
        		XNetTag tag = new XNetTag("pmsgs");
                OcrMsgManager manager = OcrMsgManager.getInstance();
                // Without a login, only ids stored in the local search cache are queried; a null
                // or empty list skips the request.
                String[] pmsgs = manager.searchCache.getRecordIdArray();
                if (pmsgs != null && pmsgs.length > 0) {
                    ObnotixApi.getPhotographMsgsByIds(tag, pmsgs, new OcrRefreshErrorCallback(service));
                }
            }
        }
    	
    }
    
    /**
     * This uses the same request as the logged-in path but with a callback that does not depend on
     * the service.
     */
    public static void pollFirstPage() {
    	if (ObnotixApi.isNetworkAvailable()) {
    		ObnotixApi.getPhotographMsgs(new XNetTag("pmsgs"), 0, 100, new PhotographMsgCallback());
    	}
    }
} // class
