/*
 * Opens a chat row's image full screen. It records an analytics event, then starts
 * ImageDetailAndProcessActivity from the adapter's context with the path in IMAGE_PATH.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

final class ChatImageClickListener implements View.OnClickListener {
    private final String imagePath;
    private ChatListAdapter adapter;

    ChatImageClickListener(ChatListAdapter ChatListAdapter, String path) {
        this.adapter = ChatListAdapter;
        this.imagePath = path;
    }

    @Override
    public final void onClick(View v) {
        Analytics.onEvent(this.adapter.context, "1207", "");
        Intent intent = new Intent(this.adapter.context, ImageDetailAndProcessActivity.class);
        intent.putExtra("IMAGE_PATH", this.imagePath);
        // NEW_TASK lets the adapter's context start the activity even when it is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
