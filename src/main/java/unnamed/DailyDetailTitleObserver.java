/*
 * Watches for EventMessage data; when what is 22, it adds one to the stored comment count of the
 * detail screen and shows the new value.
 */
package unnamed;

import com.jalsania.obnotix.daily.detail.DailyDetailActivity;

import java.util.Observable;
import java.util.Observer;

public final class DailyDetailTitleObserver implements Observer {
	private DailyDetailActivity activity;

	public DailyDetailTitleObserver(DailyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void update(Observable observerable, Object data) {
		if ((data == null) || !(data instanceof EventMessage)) {
			return;
		}

		EventMessage msg = (EventMessage) data;
		switch (msg.what) {
			case 22:
				// The pre-increment writes the new count into the model before it is shown.
				DailyDetailActivity.getCommentNumText(activity).setText(String.valueOf(++this.activity.presenter.detailInfo.value.pinglunNum));
				break;
		}
	}
}
