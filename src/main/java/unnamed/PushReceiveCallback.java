/*
 * Handles a push message fetch. It casts the response to PushMsgBean, logs the message count, and
 * hands each message to the broadcast receiver in list order. ErrorOnlyListener's onSuccess runs
 * after all messages are handled.
 */
package unnamed;

import android.util.Log;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.PushMsgBean;
import com.jalsania.obnotix.network.entity.PushMsgBean$PushMsg;
import com.jalsania.obnotix.push.PushBroadcastReceiver;

import java.util.List;

public final class PushReceiveCallback extends ErrorOnlyListener {
	private PushBroadcastReceiver receiver;
	
	public PushReceiveCallback(final PushBroadcastReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public final void onSuccess(final XNetTag tag, final String tipString, 
			final NetResponse entity) {
		// The cast requires that the request returns a PushMsgBean; any other response type throws
		// ClassCastException.
		final PushMsgBean response = (PushMsgBean) entity;
		final List<PushMsgBean$PushMsg> list = response.getPushMsgs();
		Log.i("PushBroadcastReceiver", "size = " + list.size());
		for (int i = 0; i < list.size(); i++) {
			final PushMsgBean$PushMsg pushMsg = list.get(i);

			this.receiver.handlePushMsg(pushMsg);
		}
		// Runs only after every message has been passed to handlePushMsg.
		super.onSuccess(tag, tipString, entity);
	}

}
