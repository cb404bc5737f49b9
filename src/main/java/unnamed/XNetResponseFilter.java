/*
 * Hooks that rewrite a reply's text at two points of its handling, each returning the text used
 * from then on.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Rewrites a reply's text: parseResponse before the bean is parsed from it, normalizeResponse
 * before the text is handed to the listener.
 */
public interface XNetResponseFilter {

    String parseResponse(String httpResponse, XNetTag tag, HttpUriRequest request);

    String normalizeResponse(String responseBody);
}
