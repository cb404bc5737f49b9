/*
 * Stand-in for the iFlytek speech SDK's InitListener (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.iflytek.cloud;

/**
 * Told the outcome of creating a recognizer: 0 when ready, otherwise an error code.
 */
public interface InitListener {

    void onInit(int code);
}
