/*
 * Lets a caller follow one request from building to completion; XNetCallback implements it with
 * empty methods, so users override only what they need.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Callbacks of one request, in the order they are called: onRequest (before the request is sent,
 * on the calling thread), onStart, then onSuccess or onFailure, then onFinish.
 */
public interface XNetListener {

    /**
     * Called with the built request before it is sent; headers may still be added here.
     */
    void onRequest(XNetTag tag, HttpUriRequest request);

    void onStart(XNetTag tag);

    /**
     * @param text     the reply text
     * @param response the reply parsed into the request's bean class
     */
    void onSuccess(XNetTag tag, String text, NetResponse response);

    void onFailure(XNetTag tag, Throwable throwable);

    void onFinish(XNetTag tag);
}
