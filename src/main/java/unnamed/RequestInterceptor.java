/*
 * Adds an Accept-Encoding header asking for gzip to each outgoing request before it is sent.
 */
package unnamed;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Asks the server for a gzip-compressed reply; ResponseInterceptor unpacks it.
 */
public final class RequestInterceptor implements HttpRequestInterceptor {

    @Override
    public final void process(HttpRequest request, HttpContext context) {
        // A header the caller already set is kept as is, so a request can ask for another
        // encoding.
        if (!request.containsHeader("Accept-Encoding")) {
            request.addHeader("Accept-Encoding", "gzip");
        }
    }
}
