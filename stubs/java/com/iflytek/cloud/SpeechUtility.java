/*
 * Stand-in for the iFlytek speech SDK's SpeechUtility (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.iflytek.cloud;

import android.content.Context;

/**
 * Holds the app's speech service registration ("appid=..." parameters).
 */
public class SpeechUtility {
    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Registers the app; a later call replaces the earlier registration.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        // Params are only stored here; the iFlytek SDK starts its speech engine with them.
        utility = new SpeechUtility(context, params);
        return utility;
    }
}
