/*
 * On a click on the header picture, first offers the picture's current drawable to the header's
 * callback. The image detail screen opens for the stored path only when that callback returns
 * false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.answer.AnswerHeaderView;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class AnswerHeaderImageClickListener implements View.OnClickListener {
    
    private AnswerHeaderView headerView;
    private final String imagePath;
    
    public AnswerHeaderImageClickListener(AnswerHeaderView headerView, String imagePath) {
        this.headerView = headerView;
        this.imagePath = imagePath;
    }
    
    @Override
    public final void onClick(View v) {
        if (!AnswerHeaderView.getCallback(headerView).accept(AnswerHeaderView.getHolder(headerView).pictureView.getDrawable())) {
            Intent intent = new Intent(headerView.getContext(), ImageDetailAndProcessActivity.class);
            intent.putExtra("IMAGE_PATH", imagePath);
            // The activity is started through a view's context, which need not be an activity, so
            // NEW_TASK is required for the start to work.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            headerView.getContext().startActivity(intent);
        }
    }
}
