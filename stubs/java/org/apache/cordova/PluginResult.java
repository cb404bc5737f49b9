/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): one result sent back to the
 * page for an exec call. Written for this app; only the members the app uses.
 */
package org.apache.cordova;

import org.json.JSONObject;

public class PluginResult {

    /** Result status; code is the number the page's cordova.js expects. */
    public enum Status {
        OK(1, "OK"),
        CLASS_NOT_FOUND_EXCEPTION(2, "Class not found"),
        INVALID_ACTION(7, "Invalid action"),
        JSON_EXCEPTION(8, "JSON error"),
        ERROR(9, "Error");

        final int code;
        final String text;

        Status(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    private final Status status;
    /** The message as JSON text. */
    private final String encodedMessage;

    public PluginResult(Status status) {
        this(status, status.text);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.encodedMessage = JSONObject.quote(message);
    }

    public PluginResult(Status status, int i) {
        this.status = status;
        this.encodedMessage = String.valueOf(i);
    }

    Status getStatus() {
        return status;
    }

    String getEncodedMessage() {
        return encodedMessage;
    }
}
