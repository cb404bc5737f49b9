/*
 * The left button opens WebViewActivity on a fixed help page with a fixed title. The right button
 * does nothing.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.webview.WebViewActivity;

public final class WebHelpDialogListener implements DialogButtonListener {
	private final Context context;

	public WebHelpDialogListener(Context context) {
		this.context = context;
	}


	@Override
	public final void onButtonRight() {}

	@Override
	public final void onButtonLeft() {
		WebViewActivity.start(context, "拍题攻略", "http://www.photoquiz.example/jst/pictureMethod");
	}

}
