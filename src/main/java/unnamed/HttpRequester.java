/*
 * Runs one synchronous HTTP GET on a newly built HttpClient and returns the raw response. Each
 * call creates its own parameters, scheme registry and thread-safe connection manager, and adds
 * request and response interceptors before executing. Because the call blocks on the network, it
 * cannot run on the Android main thread. An IOException is wrapped in an Exception that names the
 * url and the network state, and is then rethrown without being declared.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpRequester {
    private static int maxConnectionsPerRoute = 10;
    private static int timeoutMillis = 10000;

    public static HttpResponse executeGet(String url) {
        try {
            try {
                HttpGet get = new HttpGet(url);
                BasicHttpParams params = new BasicHttpParams();
                // The same 10000 ms limit covers waiting for a pooled connection, reading from the
                // socket and connecting.
                ConnManagerParams.setTimeout(params, timeoutMillis);
                // The caps of 10 connections per route and 10 in total are set on this call's own
                // manager.
                ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(maxConnectionsPerRoute));
                ConnManagerParams.setMaxTotalConnections(params, 10);//客戶端开发的并发连接总数最大
                HttpConnectionParams.setSoTimeout(params, timeoutMillis);//超时结束
                HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);//超时结束
                HttpConnectionParams.setTcpNoDelay(params, true);
                HttpConnectionParams.setSocketBufferSize(params, 8192);
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                SchemeRegistry schemeRegistry = new SchemeRegistry();
                // Ports 80 and 443 are the defaults. https uses the platform's default SSL socket
                // factory.
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, schemeRegistry);
                DefaultHttpClient client = new DefaultHttpClient(connManager, params);
                client.addRequestInterceptor(new RequestInterceptor());
                client.addResponseInterceptor(new ResponseInterceptor());
                return client.execute(get);
            } catch (IOException e) {
                // Only an IOException gets this wrapper with the url and network state. Any other
                // exception goes straight to the outer catch.
                Exception exception = new Exception("url:" + url + "网络连接失败  ；  当前的网络为：" + CommonUtils.isNetworkAvailable(Core.getInstance()));
                exception.initCause(e);
                throw exception;
            }
        } catch (Throwable thrown) {
            // Callers receive the checked Exception even though the signature declares none, so a
            // caller that wants it must catch Exception or Throwable.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常,原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
