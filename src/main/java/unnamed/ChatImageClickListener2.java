/*
 * Click handler for a chat image: it logs an analytics event and opens
 * ImageDetailAndProcessActivity with the image URL passed as the IMAGE_PATH extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

final class ChatImageClickListener2 implements View.OnClickListener {
	private final String imageUrl;
	private ChatListAdapter2 adapter;

	ChatImageClickListener2(ChatListAdapter2 adapter, String s) {
		this.adapter = adapter;
		this.imageUrl = s;
	}

	@Override
	public final void onClick(View paramView) {
		Analytics.onEvent(adapter.context, "1207", "");
		Intent i = new Intent(adapter.context, ImageDetailAndProcessActivity.class);
		i.putExtra("IMAGE_PATH", this.imageUrl);
		// The adapter holds a plain Context, and starting an activity from a non-Activity context
		// needs FLAG_ACTIVITY_NEW_TASK.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(i);
	}
}
