/*
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer (the SDK and its speech service can't be
 * had here). Only the members the app calls.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Recognizer with no speech service behind it. Creating one tells the InitListener the error code;
 * a started session ends with that error, posted to the main thread unless the session was stopped
 * or cancelled first.
 */
public class SpeechRecognizer {
    /** The code reported when no speech service can be reached. */
    public static final int ERROR_NO_SERVICE = 20001;

    private static final String NO_SERVICE_DESCRIPTION = "no speech service available";

    private final Context context;
    private final Map<String, String> parameters = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Counts sessions, so an error posted for an ended session is dropped. */
    private int session;
    private boolean listening;

    private SpeechRecognizer(Context context) {
        this.context = context;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        if (listener != null) {
            listener.onInit(ERROR_NO_SERVICE);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * Starts a session and returns 0; the listener then gets onError with ERROR_NO_SERVICE.
     */
    public int startListening(final RecognizerListener listener) {
        final int current = ++session;
        listening = true;
        // An iFlytek session records and reports volume, speech begin and end and results; this
        // one only ever ends in the posted error.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == session && listening) {
                    listening = false;
                    listener.onError(new SpeechError(ERROR_NO_SERVICE, NO_SERVICE_DESCRIPTION));
                }
            }
        });
        return 0;
    }

    public void stopListening() {
        // The iFlytek recognizer still delivers results after stop; here stop only drops the
        // pending error.
        listening = false;
    }

    public void cancel() {
        listening = false;
    }

    public boolean destroy() {
        listening = false;
        parameters.clear();
        return true;
    }
}
