/*
 * Notifier observer that turns login events into a JavaScript call on the page. Event code 0
 * reports success and code 20 reports failure, both using the cb, eventId and cmd values saved by
 * LoginCommandHandler. After either result the observer unregisters, so each login command gets
 * exactly one reply.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class LoginEventObserver implements Observer {

	private LoginCommandHandler owner;
	
	LoginEventObserver(LoginCommandHandler owner) {
		this.owner = owner;
	}
	@Override
	public void update(Observable observable, Object data) {

		// Other data types and other event codes are ignored, and the observer stays registered.
		if (data instanceof EventMessage) {

			EventMessage em = (EventMessage) data;
			
			switch (em.what) {
			// 登录成功
			case 0:
				StringBuilder sb = new StringBuilder();
				// For example, cb=onLogin, eventId=7 and cmd=login build
				// javascript:onLogin('7','login',0); — a missing value appears as the text null.
				sb.append("javascript:").append(this.owner.params.get("cb="))
						.append("(").append(String.format("'%s',", this.owner.params.get("eventId=")))
						.append(String.format("'%s',", this.owner.params.get("cmd="))).append(0)
						.append(");");

				// 回调Javascript函数通知返回值
				if (this.owner.callback != null) {
					 this.owner.callback.runJavascript(sb.toString());
				}
				
				//删除注册
				Notifier.getInstance().removeObserver(this);
				break;
				
			// 登录失败
			case 20:

				String cb = this.owner.params.get("cb=");
				String eventId = this.owner.params.get("eventId=");
				String cmd = this.owner.params.get("cmd=");

				StringBuilder loginFailSb = new StringBuilder();
				// The failure call has the same shape as the success call, with 1 as the last
				// argument.
				loginFailSb.append("javascript:").append(cb).append("(")
						.append(String.format("'%s',", eventId))
						.append(String.format("'%s',", cmd)).append(1).append(");");

				if (this.owner.callback != null) {
					this.owner.callback.runJavascript(loginFailSb.toString());
				}
				//删除注册
				Notifier.getInstance().removeObserver(this);

			default:
				break;
			}
		}
	}
}
