/*
 * Wraps an HTTP entity so that its content is read through a GZIPInputStream, which decompresses
 * the body as it is read.
 */
package unnamed;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipHttpEntity extends HttpEntityWrapper {
    public GzipHttpEntity(HttpEntity httpEntity) {
        super(httpEntity);
    }

    @Override
    public final InputStream getContent() {
        try {
            InputStream ins = this.wrappedEntity.getContent();
            return new GZIPInputStream(ins);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long getContentLength() {
        // -1 reports an unknown length, because the decompressed size differs from the wrapped
        // entity's compressed length.
        return -1L;
    }

    // 不声明受检异常,原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
