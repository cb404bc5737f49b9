/*
 * Opens ImageDetailAndProcessActivity for one image path when its view is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

final class ImagePathClickListener2 implements View.OnClickListener {
  private final String imagePath;
  private AnswerListAdapter host;

  ImagePathClickListener2(AnswerListAdapter host, String imagePath) {
    this.host = host;
    this.imagePath = imagePath;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(host.context, ImageDetailAndProcessActivity.class);
    intent.putExtra("IMAGE_PATH", this.imagePath);
    // host.context may not be an activity, and starting an activity from another context needs
    // FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    host.context.startActivity(intent);
  }
}
