/*
 * A square photo cell for the pick grid. The constructor inflates the cell layout and sets its
 * image view's width and height to the given size. setImageDetail binds a PhotoItem by clearing
 * the old image, tagging the view with the photo id and loading the file through ImageLoader, and
 * it can be called again when the cell is reused.
 */
package com.jalsania.obnotix.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ccxz.dadsa.R;

import unnamed.DisplayOptions;
import unnamed.ImageLoader;
import unnamed.PhotoItem;

public class PhotoView extends FrameLayout {
	private Context context = null;
	private View rootView = null;

	private PhotoItem photoItem = null;
	private ImageView imageView;
	private int size;

	public PhotoView(Context context, int size) {
		this(context, null, 0, size);
	}

	public PhotoView(Context context, AttributeSet attrs, int size) {
		this(context, attrs, 0, size);
	}

	private PhotoView(Context context, AttributeSet attrs, int defStyle,
			int size) {
		super(context, attrs, 0);
		this.context = context;
		this.size = size;
		rootView =
				LayoutInflater.from(this.context).inflate(R.layout.item_photo_pick,
						this);
		imageView =
				(ImageView) rootView.findViewById(R.id.mImageViewPhotoPick);

		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		// The size is fixed at construction; later binds never resize the image.
		lp.height = this.size;
		lp.width = this.size;
		imageView.setLayoutParams(lp);

		Log.i("PhotoItemView", "init");
	}

	public void setImageDetail(PhotoItem photo,
			DisplayOptions options) {
		this.photoItem = photo;

		// Clearing and cancelling before the new load keeps a recycled cell from briefly showing,
		// or later receiving, the previous photo.
		imageView.setImageDrawable(null);

		// The photo id tag ties the view to the item it now shows.
		imageView.setTag(Integer.valueOf(this.photoItem.id));
		String uri = "file://" + this.photoItem.path;
		ImageLoader.getInstance().cancelDisplayTask(imageView);
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}
}
