/*
 * Expands the guide on the owning listener's activity. Because it is posted through the handler,
 * the expansion runs later as its own message, not inside the page-change callback.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

final class VipAnswerScrollRunnable implements Runnable {
	
	/**
	 * 创建此{@link VipAnswerScrollRunnable} 对象的拥有者
	 */
	private VipAnswerKeyboardListener owner;
	
	/**
	 * 
	 * 创建一个{@link VipAnswerScrollRunnable}对象
	 * 
	 * @param owner 拥有者，创建此{@link VipAnswerScrollRunnable}对象的{@link VipAnswerKeyboardListener}
	 */
	VipAnswerScrollRunnable(VipAnswerKeyboardListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		VIPAnswerActivity.expandGuide(owner.activity);
	}
}
