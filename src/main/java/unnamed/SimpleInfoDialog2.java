/*
 * Simple information dialog built from the dialog_simple_info layout. It shows a message from a
 * string resource, and its OK button is wired to CloseClickListener2.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class SimpleInfoDialog2 extends BaseDialog {

	/**
	 * These view fields have no initializers, so values assigned by bindViews during the super
	 * constructor are not overwritten afterwards.
	 */
	private Button okButton;

	private TextView messageView;
	
	private LinearLayout container;

	
	public SimpleInfoDialog2(Context context, int type, int message) {

		// The private constructor runs first, so views bound during BaseDialog's setup are
		// available here. Each null check skips the setup of a view that was not bound; message is
		// a string resource ID.
		this(context);
		
		if (null != messageView) {
			messageView.setText(message);
		}
		
		if (null != container) {
			container.setBackgroundResource(R.drawable.background_dialog_bind_phone);
		}
	}

	private SimpleInfoDialog2(Context context) {
		super(context);

		if (null != okButton) {
			okButton.setOnClickListener(new CloseClickListener2(this));
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// The layout is inflated without a parent, and bindViews then looks up the OK button, the
		// container and the message view in it.
		View view = inflater.inflate(R.layout.dialog_simple_info, null);

		return view;
	}

	@Override
	protected void bindViews(View view) {
		this.okButton = (Button) view.findViewById(R.id.button_dialog_simple_info_ok);
		this.container = (LinearLayout) view.findViewById(R.id.relativeLayout_dialog_feedback_title_and_content);
		this.messageView = (TextView) view.findViewById(R.id.textView_dialog_simple_info);
	}
}
