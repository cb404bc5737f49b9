/*
 * Inflates a header view for a message module: module 1 gets the detail-tip layout, module 7 the
 * adopt layout, and any other id returns null, so callers must handle a missing header.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import com.jalsania.obnotix.user.messagebox.MsgHeaderView;
import com.ccxz.dadsa.R;

public final class MessageHeaderFactory {
	private Context context;

	public MessageHeaderFactory(Context context) {
		this.context = context;
	}

	public final MsgHeaderView createHeaderView(int moduleId) {
		MsgHeaderView view = null;
		switch (moduleId) {
		case 1:
			view = (MsgHeaderView) LayoutInflater.from(context).inflate(
					R.layout.view_message_detail_tip, null);
			break;
		case 7:
			view = (MsgHeaderView) LayoutInflater.from(context).inflate(
					R.layout.view_message_header_adopt, null);
			break;
		}
		return view;
	}
}
