/*
 * Opens the full image viewer for a question's content image. It logs an analytics event and
 * passes the image URL under the IMAGE_PATH extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

final class QuestionImageClickListener3 implements View.OnClickListener {
    private QuestionAdapter adapter;
    private final String imageUrl;

    QuestionImageClickListener3(QuestionAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View v) {
        Analytics.onEvent(this.adapter.context, "1207", "");
        Intent intent = new Intent(this.adapter.context, ImageDetailAndProcessActivity.class);
        intent.putExtra("IMAGE_PATH", this.imageUrl);
        // Starting an activity from a plain Context requires NEW_TASK, so this flag lets the call
        // work whether or not the context is an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
