/*
 * Notifier observer that refreshes every QuestionDetailUpdater listed in its PreferenceStore2 when
 * event code 0 arrives. Other codes and null data do nothing.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * SysQuestionDetailView观察者执行类
 *	
 */
final class PreferenceStoreObserver implements Observer {

	private PreferenceStore2 store;
	
	PreferenceStoreObserver(PreferenceStore2 store) {
		this.store = store;
	}
	/**
	 * 刷新事件
	 */
	public void update(Observable observable, Object data) {

		// This cast assumes Notifier sends only EventMessage or null; any other type would throw
		// here.
		EventMessage em = (EventMessage) data;

		if (null != em) {
			switch (em.what) {
			case 0:
				// 更新当前所有View的状态
				for (QuestionDetailUpdater hw : store.questionDetailViews) {
					hw.refresh();
				}
				break;
			}
		}
	}
}
