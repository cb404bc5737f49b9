/*
 * When run, starts ImageDetailActivity from the detail view's context and passes the image path as
 * an extra.
 */
package unnamed;

import android.content.Intent;

import com.jalsania.obnotix.imagedetail.ImageDetailActivity;
import com.jalsania.obnotix.psearch.SearchResultDetailView;

public final class OpenImageRunnable implements Runnable {
	private final String imagePath;
	private SearchResultDetailView view;
	
	public OpenImageRunnable(SearchResultDetailView view,String imagePath){
		this.view = view;	
		this.imagePath = imagePath;
	}
	
	@Override
	public final void run() {
		Intent intent = new Intent(view.getContext(), ImageDetailActivity.class);
		// The receiving activity must read the path under this same key.
		intent.putExtra("IMAGE_PATH", imagePath);
		view.getContext().startActivity(intent);
	}
}
