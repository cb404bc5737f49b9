/*
 * Stand-in for the iFlytek speech SDK's SpeechError (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.iflytek.cloud;

/**
 * An error reported by the recognizer: a code and a description.
 */
public class SpeechError extends Exception {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }
}
