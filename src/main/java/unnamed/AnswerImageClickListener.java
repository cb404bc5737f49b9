/*
 * Opens the image detail screen for a fixed image path on every click. Unlike the header picture
 * listener, it does not consult the header callback first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.answer.AnswerHeaderView;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class AnswerImageClickListener implements View.OnClickListener {
    
    private AnswerHeaderView headerView;
    private final String imagePath;
    
    public AnswerImageClickListener(AnswerHeaderView headerView, String imagePath) {
        this.headerView = headerView;
        this.imagePath = imagePath;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(headerView.getContext(), ImageDetailAndProcessActivity.class);
        intent.putExtra("IMAGE_PATH", imagePath);
        // NEW_TASK is set because the start goes through the header view's context rather than an
        // Activity method.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        headerView.getContext().startActivity(intent);
    }
}
