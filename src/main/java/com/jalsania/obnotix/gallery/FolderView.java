/*
 * A gallery folder tile showing up to four photo thumbnails, the folder's photo count and its
 * name. The constructor inflates the tile layout and collects the four ImageViews. setFolderData
 * clears and refills them each time the view is bound, so one tile can be reused for different
 * folders.
 */
package com.jalsania.obnotix.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.DisplayOptions;
import unnamed.Folder;
import unnamed.ImageLoader;

public class FolderView extends FrameLayout {
	private Context context = null;
	private View rootView = null;
	private ImageView[] mImageViewPhoto = null;

	public FolderView(Context context) {
		this(context, null, 0);
	}

	public FolderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FolderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		// Four slots, one for each photo ImageView looked up below.
		mImageViewPhoto = new ImageView[4];

		rootView =
				LayoutInflater.from(this.context).inflate(R.layout.item_photo_gallery,
						this);

		mImageViewPhoto[0] =
				(ImageView) rootView.findViewById(R.id.mImageViewPhoto1);
		mImageViewPhoto[1] =
				(ImageView) rootView.findViewById(R.id.mImageViewPhoto2);
		mImageViewPhoto[2] =
				(ImageView) rootView.findViewById(R.id.mImageViewPhoto3);
		mImageViewPhoto[3] =
				(ImageView) rootView.findViewById(R.id.mImageViewPhoto4);
	}

	public void  setFolderData(Folder folder, DisplayOptions options, int width) {

		for (int i = 0; i < mImageViewPhoto.length; i++) {
			// Cleared first so a reused tile does not show the previous folder's images while the
			// new ones load.
			mImageViewPhoto[i].setImageDrawable(null);
		}

		for (int i = 0; i < mImageViewPhoto.length; i++) {
			// Cancelling any pending load on this view keeps a late result from an earlier folder
			// from landing in it.
			ImageLoader.getInstance().cancelDisplayTask(mImageViewPhoto[i]);
			// Folders with fewer than four photos pass a null URI for the rest: with two photos,
			// slots 2 and 3 get null.
			String photoPath =
					folder.photos.size() > i ? "file://"
							+ folder.photos.get(i).path : null;

			ViewGroup.LayoutParams lp = mImageViewPhoto[i].getLayoutParams();
			// Each thumbnail is a square half the given width: 300 gives 150 by 150.
			lp.width = width / 2;
			lp.height = width / 2;
			mImageViewPhoto[i].setLayoutParams(lp);

			ImageLoader.getInstance().displayImage(photoPath, mImageViewPhoto[i], options);

		}

		int passSize = folder.photos.size();
		TextView mTextViewImageCount =
				(TextView) rootView.findViewById(R.id.mTextViewImageCount);
		// Appending an empty string turns the count into text; setText(int) would read it as a
		// resource id.
		mTextViewImageCount.setText(passSize + "");

		String passName = folder.name;
		TextView mTextViewFolderName =
				(TextView) rootView.findViewById(R.id.mTextViewFolderName);
		mTextViewFolderName.setText(passName);

	}

}
