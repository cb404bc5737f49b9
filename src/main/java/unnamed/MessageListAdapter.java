/*
 * Supplies a ListView with message rows, choosing each row's layout by the message's module id
 * and, for module 1, by its type id. getItemViewType and getView must sort a message the same way,
 * so that a recycled row always has the layout its message needs. Each row view is then cast to
 * MsgView and given its message.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.user.messagebox.MsgView;
import com.ccxz.dadsa.R;

import java.util.List;

public final class MessageListAdapter extends BaseAdapter {
	/**
	 * The constructor stores the caller's list itself, not a copy. It must not be null, because
	 * getCount calls size on it.
	 */
	private List<Message> messages;

	public MessageListAdapter(List<Message> list) {
		messages = list;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * The view type must agree with the layout that getView inflates. Each layout has its own
	 * type; module 5 and module ids with no case of their own share type 0, the chat layout.
	 */
	@Override
	public final int getItemViewType(int position) {
		int i = 0;
		Message msg = messages.get(position);
		switch (msg.msgModuleId) {
		case 1:
			// Module 1 splits by type id: type 22 maps to view type 1, which is the answer layout,
			// and any other type maps to 2, the separated-question layout.
			if (msg.msgTypeId != 22) {
				i = 2;
				break;
			}
			i = 1;
			break;
		case 3:
			i = 3;
			break;
		case 7:
			i = 4;
			break;
		case 8:
			i = 5;
			break;
		}
		return i;
	}

	@Override
	public final int getViewTypeCount() {
		// Six types cover the values 0 to 5 that getItemViewType can return.
		return 6;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;
		Message msg = messages.get(position);
		// A recycled convertView is reused as it is, which relies on the list handing back a view
		// of the same type.
		if (convertView == null) {
			switch (msg.msgModuleId) {
			case 1:
				if (msg.msgTypeId == 22) {
					itemView = LayoutInflater.from(Core.getInstance()).inflate(
							R.layout.item_eos_answer_question, null);
				} else {
					itemView = LayoutInflater.from(Core.getInstance()).inflate(
							R.layout.item_message_separated_question, null);
				}
				break;
			case 3:
				itemView = LayoutInflater.from(Core.getInstance()).inflate(
						R.layout.item_message_system, null);
				break;
			case 5:
				itemView = LayoutInflater.from(Core.getInstance()).inflate(
						R.layout.item_message_chat, null);
				break;
			case 7:
				itemView = LayoutInflater.from(Core.getInstance()).inflate(
						R.layout.item_message_adopted, null);
				break;
			case 8:
				itemView = LayoutInflater.from(Core.getInstance()).inflate(
						R.layout.item_message_circle, null);
				break;
			default:
				itemView = LayoutInflater.from(Core.getInstance()).inflate(
						R.layout.item_message_chat, null);
			}
		} else {
			itemView = convertView;
		}
		((MsgView) itemView).setMessage(msg);
		return itemView;
	}
}
