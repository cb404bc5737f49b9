/*
 * Singleton that starts the heartbeat cycle: restartHeartBeat removes any queued HeartBeatTask and
 * posts it again right away, so repeated restarts do not pile up pending runs.
 */
package unnamed;

import android.os.Handler;

/**
 * 心跳包控制器<br/>
 * 登录状态下向服务器发出心跳，之后每30分钟执行一次
 */
public final class HeartBeatManager {

	static Handler handler;
	private static Runnable heartBeatTask;

	private static HeartBeatManager instance = new HeartBeatManager();

	private HeartBeatManager() {
		handler = new Handler();
		heartBeatTask = new HeartBeatTask(this);
	}

	public static HeartBeatManager getInstance() {
		return instance;
	}

	/** 重启心跳包 */
	public synchronized void restartHeartBeat() {
		handler.removeCallbacks(heartBeatTask);
		handler.post(heartBeatTask);
	}
}
