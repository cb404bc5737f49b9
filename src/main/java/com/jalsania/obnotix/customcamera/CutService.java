/*
 * Creates one ImageCutter when the service is made and returns that same binder object to every
 * bind for the life of the service.
 */
package com.jalsania.obnotix.customcamera;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ImageCutter;

/**
 * Cuts the photo and checks it for blur for PicCutActivity, which binds to it; all the work is
 * done by the ImageCutter binder.
 */
public class CutService extends Service {

	private ImageCutter cutter;

	@Override
	public void onCreate() {
		super.onCreate();
		cutter = new ImageCutter(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return cutter;
	}
}
