/*
 * Image downloader that fetches images through the shared ObnotixApi HTTP client and its HTTP
 * context instead of the base class's default connection. It wraps the response body in a
 * 32768-byte buffered stream that reports the entity's content length.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public final class HttpStreamLoader extends BaseImageDownloader {

	public HttpStreamLoader(Context context) {
		super(context);
	}

	@Override
	protected final InputStream getStreamFromNetwork(String address, Object extra) throws IOException {
		HttpGet get = new HttpGet(address);
		HttpResponse response = ObnotixApi.getClient().getHttpClient()
				.execute(get, ObnotixApi.getClient().getHttpContext());
		HttpEntity entity = response.getEntity();
		return new ContentLengthInputStream(new BufferedInputStream(entity.getContent(),
				32768), (int) entity.getContentLength());
	}

}
