/*
 * Checks each reply's Content-Encoding and, when gzip is listed, swaps in an entity that unpacks
 * the body as it is read. Readers then get plain bytes, with no encoding and an unknown length.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.protocol.HttpContext;

/**
 * Unpacks a gzip-compressed reply (asked for by RequestInterceptor), so readers see plain content.
 */
public final class ResponseInterceptor implements HttpResponseInterceptor {

    @Override
    public final void process(HttpResponse response, HttpContext context) {
        HttpEntity entity = response.getEntity();
        // Replies with no body, such as those to HEAD, are left untouched.
        if (entity == null) {
            return;
        }
        Header encoding = entity.getContentEncoding();
        if (encoding != null) {
            // One header can list several codings; any element named gzip, in any case, triggers
            // the wrap, and the break keeps it from being wrapped twice.
            for (HeaderElement element : encoding.getElements()) {
                if ("gzip".equalsIgnoreCase(element.getName())) {
                    response.setEntity(new InflatingEntity(entity));
                    break;
                }
            }
        }
    }

    /**
     * The wrapped entity read through a gzip stream; its length is unknown after unpacking.
     */
    private static final class InflatingEntity extends HttpEntityWrapper {

        InflatingEntity(HttpEntity wrapped) {
            super(wrapped);
        }

        @Override
        public InputStream getContent() throws IOException {
            // Each call opens a new gzip stream over a new read of the wrapped entity's content.
            return new GZIPInputStream(wrappedEntity.getContent());
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            // Copies in 4096-byte chunks until read returns -1; the finally block closes the
            // stream even when a write fails.
            InputStream in = getContent();
            try {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
            }
        }

        @Override
        public long getContentLength() {
            // The compressed length no longer matches the unpacked bytes, so -1 reports the length
            // as unknown.
            return -1;
        }

        @Override
        public Header getContentEncoding() {
            // Without an encoding, nothing treats the unpacked content as still gzipped.
            return null;
        }
    }
}
