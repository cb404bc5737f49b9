/*
 * Sends a heartbeat request while the user is logged in and schedules itself to run again 30
 * minutes later; the cycle stops once the user is logged out.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class HeartBeatTask implements Runnable {
	HeartBeatTask(HeartBeatManager manager) {
	}

	@Override
	public void run() {
		if (UserManager.getInstance().isLoggedIn()) {
			ObnotixApi.heartBeat(new XNetTag("HEART_BEAT"), null);
			HeartBeatManager.handler.postDelayed(this, 30 * 60 * 1000);
		}
	}
}
