/*
 * Shows one image passed as a Uri under the "url" extra. It decodes the full bitmap through
 * MediaStore, displays it, labels its pixel size, and attaches a CropController plus click and
 * touch listeners bound to this activity.
 */
package com.jalsania.obnotix.customcamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.AppUtils;
import unnamed.ExceptionReporter;
import unnamed.CropController;
import unnamed.ImgPreviewClickListener;
import unnamed.ImgPreviewTouchListener;

public class ImgPreviewViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_view);
		
		try {
			Bundle extras = getIntent().getExtras();
			Uri uri = (Uri) extras.getParcelable("url");
			// Decodes the whole image into memory; a missing file lands in the
			// FileNotFoundException catch.
			Bitmap b = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
			ImageView imageView = (ImageView) findViewById(R.id.image);
			imageView.setImageBitmap(b);
			// Formats width, "X", then height, e.g. an 800×600 bitmap gives "800X600".
			String size = String.valueOf(b.getWidth()) + "X"
					+ String.valueOf(b.getHeight());
			TextView sizeTextView = (TextView) findViewById(R.id.info);
			sizeTextView.setText(size);
			
			new CropController(imageView);
			
			imageView.setOnClickListener(new ImgPreviewClickListener(this));
			imageView.setOnTouchListener(new ImgPreviewTouchListener(this));
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			ExceptionReporter.report(e, null);
			e.printStackTrace();
		}
	}
}
