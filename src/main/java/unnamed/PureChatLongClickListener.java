/*
 * Long-click handler for another user's plain chat row: it opens a ReportTargetDialog at the row,
 * filled from the adapter's current answer and the chat's recommend id, and returns false so the
 * event is not consumed.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Chat;

final class PureChatLongClickListener implements View.OnLongClickListener {
	private final Chat chat;
	private final View anchorView;
	private ChatListAdapter2 adapter;

	PureChatLongClickListener(ChatListAdapter2 adapter, Chat chat2, View anchorView2) {
		this.adapter = adapter;
		this.chat = chat2;
		this.anchorView = anchorView2;
	}

	@Override
	public final boolean onLongClick(View v) {
		ReportTargetDialog dialog = new ReportTargetDialog(adapter.context);
		int aId = adapter.answer.aId;
		String qId = adapter.answer.qId;
		// Integer.parseInt throws NumberFormatException if the recommend id is null or not a
		// decimal integer.
		int recommendId = Integer.parseInt(chat.getRecommendId());
		dialog.targetType = aId;
		dialog.targetDesc = qId;
		dialog.targetId = recommendId;
		dialog.show(anchorView);
		return false;
	}
}
