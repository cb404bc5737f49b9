package unnamed;

import android.os.Handler;

/**
 * 消息提示器
 * 
 */
public interface MessageDisplayer {
	/**
	 * 在给定的{@code handler}关联的线程中弹出提示
	 * 
	 * @param hander
	 *            用于弹出提示的handler
	 * @param message
	 *            显示的消息
	 */
	void showToast(Handler hander, String message);
}
