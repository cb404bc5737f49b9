/*
 * Posted by AppNetParser.onFailure to dismiss the LoadingDialog2 that a ResultProvider tag returns
 * from getResult.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class DialogDismissRunnable implements Runnable {

	private final XNetTag tag;

	DialogDismissRunnable(AppNetParser v, XNetTag t) {
		tag = t;
	}

	@Override
	public final void run() {
		((LoadingDialog2) ((ResultProvider) tag).getResult()).dismiss();
	}
	
}
