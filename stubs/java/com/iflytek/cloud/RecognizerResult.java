/*
 * Stand-in for the iFlytek speech SDK's RecognizerResult (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.iflytek.cloud;

/**
 * One piece of recognized text, as the JSON text the service sends.
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
