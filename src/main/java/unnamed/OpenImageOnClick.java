/*
 * Click listener that opens the image detail screen for one image path, passed as the IMAGE_PATH
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

final class OpenImageOnClick implements View.OnClickListener {
    private AnswerListAdapter2 adapter;
    private final String imagePath;

    OpenImageOnClick(AnswerListAdapter2 listAdapter, String imagePath2) {
        adapter = listAdapter;
        imagePath = imagePath2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context2, ImageDetailAndProcessActivity.class);
        intent.putExtra("IMAGE_PATH", imagePath);
        // Lets the activity start from the adapter's context even when that context is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context2.startActivity(intent);
    }
}
