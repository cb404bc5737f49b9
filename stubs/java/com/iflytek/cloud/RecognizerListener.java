/*
 * Stand-in for the iFlytek speech SDK's RecognizerListener (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Receives the events of one listening session.
 */
public interface RecognizerListener {

    void onVolumeChanged(int volume);

    void onResult(RecognizerResult result, boolean isLast);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onError(SpeechError error);

    void onEndOfSpeech();

    void onBeginOfSpeech();
}
