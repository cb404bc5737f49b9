/*
 * An activity for picking a photo from a folder, cropping it and returning it. onCreate reads an
 * optional output URI, sizes thumbnails from the screen width and starts a MediaLoader on a new
 * thread with a Handler and a GalleryFoldersListener. openFolder swaps the folder grid for a photo
 * grid, and Back swaps them back while pickingPhoto is set. cropPhoto copies the chosen file to a
 * temp file and starts PicCutActivity. On RESULT_OK, onActivityResult copies that temp file to the
 * output URI and finishes with RESULT_OK.
 */
package com.jalsania.obnotix.gallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.customcamera.PicCutActivity;
import com.ccxz.dadsa.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.DimenUtil;
import unnamed.FileCache;
import unnamed.Folder;
import unnamed.GalleryBackClickListener;
import unnamed.GalleryFoldersListener;
import unnamed.MediaLoader;
import unnamed.PhotoAdapter;
import unnamed.PhotoItem;
import unnamed.PhotoItemClickListener;

@SuppressLint("HandlerLeak")
public class GalleryActivity extends BaseActivity {

	private List<Folder> folders = new ArrayList<Folder>();
	private GridView folderGrid = null;
	private GridView photoGrid = null;

	private TextView titleView = null;
	private Button backButton = null;

	/**
	 * True while the photo grid is showing; onKeyDown uses it to turn Back into a return to the
	 * folder grid.
	 */
	private boolean pickingPhoto = false;
	private int thumbSize;
	private int columnWidth;
	private String outFileUri;

	public static void setFolders(GalleryActivity activity, List folders) {
		activity.folders = folders;
	}

	public static List getFolders(GalleryActivity activity) {
		return activity.folders;
	}

	public static void setFolderGrid(GalleryActivity activity, GridView folderGrid) {
		activity.folderGrid = folderGrid;
	}

	public static GridView getFolderGrid(GalleryActivity activity) {
		return activity.folderGrid;
	}

	public static boolean isPickingPhoto(GalleryActivity activity) {
		return activity.pickingPhoto;
	}

	public static int getThumbSize(GalleryActivity activity) {
		return activity.thumbSize;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_gallery);
		// Any failure here, such as an intent with no extras, leaves outFileUri null, and the
		// cropped result is then not copied anywhere.
		try {
			Uri curUri =
					(Uri) getIntent().getExtras().getParcelable("KEY_EXTRA_OUTFILE");
			if (curUri != null) {
				this.outFileUri = curUri.toString();
			}
		} catch (Exception e) {
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Two thumbnails per row with 15 pixels left for gaps, and three photo columns with 20: a
		// 720-pixel screen gives 352 and 233.
		this.thumbSize = (metrics.widthPixels - 15) / 2;
		this.columnWidth = (metrics.widthPixels - 20) / 3;

		titleView = (TextView) this.findViewById(R.id.mTextViewTitle);
		titleView.setText("\u81ea\u5236\u56fe\u5e93");

		backButton = (Button) this.findViewById(R.id.mButtonBack);
		backButton.setOnClickListener(new GalleryBackClickListener(this));

		// Folder loading runs off the UI thread; the Handler, created here on the main thread, is
		// bound to the main looper.
		new Thread(new MediaLoader(this, new Handler(), new GalleryFoldersListener(this))).start();

	}

	/**
	 * Static and taking the activity so listener classes can call it with a folder grid position,
	 * which must be a valid index into folders.
	 */
	public static void openFolder(final GalleryActivity activity,
			int position) {
		final Folder folder = activity.folders.get(position);

		activity.folderGrid.setVisibility(View.GONE);
		activity.pickingPhoto = true;

		activity.photoGrid =
				(GridView) activity.findViewById(R.id.mGridViewPhotoPick);

		// The same columnWidth goes to the grid and to the adapter, so cell width and photo view
		// size agree.
		activity.photoGrid.setColumnWidth(activity.columnWidth);
		activity.photoGrid.setAdapter(new PhotoAdapter(activity,
				folder,
				activity.columnWidth));
		activity.photoGrid.setOnItemClickListener(new PhotoItemClickListener(activity));
		activity.photoGrid.setVisibility(View.VISIBLE);

		activity.titleView.setText(folder.name);

	}

	public final void cropPhoto(PhotoItem photo) {
		int curVersion = DeviceUtil.getSdkVersion();
		// API levels below 11 get a toast instead of cropping.
		if (curVersion < 11) {
			FileCache.showToast("\u7248\u672c\u592a\u4f4e" + curVersion + "\uff0c\u4e0d\u652f\u6301\u81ea\u5236\u526a\u5207!", 0);
		} else {
			String picPath = photo.path;
			Intent intent = new Intent(this, PicCutActivity.class);
			try {
				// onActivityResult later reads this same temp file, so the copy is made before the
				// crop activity starts.
				File cacheFile = DimenUtil.getTempFile(this);
				copyFile(new File(picPath), cacheFile);
				startActivityForResult(intent, 1);
			} catch (Exception e) {

			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other result code leaves the gallery open.
		if (resultCode == RESULT_OK) {
			try {
				File cacheFile = DimenUtil.getTempFile(this);
				// The cropped cache file is written to the caller's URI when one was given.
				if (this.outFileUri != null) {
					// A malformed URI string is only logged; the activity still reports RESULT_OK.
					copyFile(cacheFile, new File(new URI(this.outFileUri)));
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

			this.setResult(RESULT_OK);
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the source into one buffer sized by available() and writes it out. Errors are printed
	 * and swallowed, so callers cannot tell whether the copy happened.
	 */
	private static void copyFile(File from, File to) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(from);
			fos = new FileOutputStream(to);

			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fos.write(buffer);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the streams even after a failed copy; flush before close
			// pushes out the written bytes.
			try {
				if (fis != null) {
					fis.close();
				}
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Back while photos are showing returns to the folder list and restores the gallery title;
		// any other key, or Back on the folder list, gets the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && pickingPhoto) {
			pickingPhoto = false;
			titleView.setText("\u81ea\u5236\u56fe\u5e93");
			folderGrid.setVisibility(View.VISIBLE);
			photoGrid.setVisibility(View.GONE);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
