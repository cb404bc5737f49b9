/*
 * Initializes the AppManager singleton with the application context when the app process starts.
 */
package com.pellevel;

import android.app.Application;

import unnamed.AppManager;

public class PellevelApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppManager.getInstance().init(getApplicationContext());
	}
}
