/*
 * Modal loading dialog built from the view_loading layout, with a single message line. A touch
 * outside never dismisses it, and back-cancellation is off unless requested. When the user
 * cancels, outstanding ObnotixApi requests are cancelled through onCancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.ccxz.dadsa.R;

/**
 * 加载对话框
 * 
 */
public final class LoadingDialog2 implements DialogInterface.OnCancelListener {

	private Dialog dialog;

	private TextView messageView;
	
	private RelativeLayout rootLayout;

	public LoadingDialog2(Context cxt) {
		// The chained constructors default to no message and a dialog that cannot be cancelled.
		this(cxt, null);
	}

	public LoadingDialog2(Context cxt, String msg) {
		this(cxt, msg, false);
	}

	public LoadingDialog2(Context cxt, String msg, boolean cancelable) {
		dialog = new Dialog(cxt, R.style.dialog);

		LayoutInflater lif = LayoutInflater.from(cxt);
		// 创建包含TextView的View
		rootLayout = (RelativeLayout) lif.inflate(R.layout.view_loading, null);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(this);

		dialog.setContentView(rootLayout);

		messageView = (TextView) rootLayout.findViewById(R.id.textView_loading_msg);
		// A null message keeps whatever text the layout defines.
		if (null != msg) {
			messageView.setText(msg);
		}
	}

	public void setSpinnerRotation(float r) {
		// Rotates the whole root layout, including the message text.
		rootLayout.setRotation(r);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		// A Dialog holds only one cancel listener, so this replaces the request cancellation
		// installed by the constructor.
		dialog.setOnCancelListener(listener);
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void show() {
		// Exceptions from showing, such as a window that can no longer be attached, are swallowed.
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}

	public void dismiss() {
		try {
			// The dialog is dismissed only while showing, and failures are swallowed, so callers
			// can call this unconditionally.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}

	/**
	 * This runs only after setCancelable(true), because cancelling by touching outside is always
	 * disabled.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// 取消请求
		ObnotixApi.cancelRequests2((XNetTag) null);
	}
}
