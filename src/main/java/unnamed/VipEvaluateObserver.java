/*
 * Watches evaluation events and updates the activity's chat bean. Message 10 marks a good
 * evaluation and message 28 a bad one, and each is followed by refreshing the state views. Null
 * data, other message codes and a null chat bean all result in nothing being done.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

import java.util.Observable;
import java.util.Observer;

public final class VipEvaluateObserver implements Observer {
	
		private VIPAnswerActivity activity;
		
		public VipEvaluateObserver(VIPAnswerActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void update(Observable observable, Object data) {
			if(data == null) {
				return;
			}
			EventMessage message = (EventMessage) data;
			switch (message.what) {
			case 10:
				if (VIPAnswerActivity.getChatBean(activity) != null) {
					VIPAnswerActivity.getChatBean(activity).setGoodEvaluate();
					VIPAnswerActivity.refreshStateViews(activity);
				}
				break;
			case 28:
				if (VIPAnswerActivity.getChatBean(activity) != null) {
					// The comment is optional, and an obj that is not a String still marks the
					// evaluation bad and posts event 9 with the question id.
					if (message.obj instanceof String) {
						String comment = (String)message.obj;
						VIPAnswerActivity.getTeacherAnswerView(activity).addLocalChat(comment);
					}
					VIPAnswerActivity.getChatBean(activity).setBadEvaluate();
					VIPAnswerActivity.refreshStateViews(activity);
					Notifier.getInstance().postEvent(new EventMessage(9, VIPAnswerActivity.getQuestion(activity).id));
				}
				break;
			default:
				break;
			}
		}
	}
