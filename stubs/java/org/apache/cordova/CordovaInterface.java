/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): the interface an Activity
 * implements to host a CordovaWebView. Written for this app; only the members the app uses.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {

    /** Starts an activity on behalf of a plug-in. */
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    /** The hosting activity. */
    Activity getActivity();

    /** Sends a message to the host; returns the host's answer or null. */
    Object onMessage(String id, Object data);

    /** Thread pool for plug-ins' background work. */
    ExecutorService getThreadPool();
}
