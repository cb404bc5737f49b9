/*
 * Collects request values and streams and turns them into what the client sends. getParamsList
 * flattens the plain values into name/value pairs. getParamString url-encodes those pairs for a
 * query string, and getEntity wraps them as a POST body. Both maps keep insertion order, so pairs
 * come out in the order their keys were first put. toString lists the plain values and names each
 * stream's file without reading the stream.
 */
package com.jalsania.mobile.library.xnet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数
 * <p>
 * Plain values go into the query string (GET) or a url-encoded form (POST); once a stream is
 * added, a POST is sent as multipart/form-data. A collection is sent as one entry per element
 * under the same key, and a null value as an empty one.
 */
public class RequestParams {
	// 参数编码
	private static final String ENCODING = "UTF-8";
	// 无法识别的文件类型
	private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

	/**
	 * Insertion-ordered, so a key keeps its first position even when a later put replaces its
	 * value.
	 */
	private final Map<String, Object> urlParams = new LinkedHashMap<String, Object>();
	/**
	 * Kept apart from urlParams; once this map is non-empty, getEntity switches to multipart.
	 */
	private final Map<String, StreamWrapper> streamParams = new LinkedHashMap<String, StreamWrapper>();

	public RequestParams() {
	}

	/**
	 * Adds a value; a later put with the same key replaces it.
	 *
	 * @param key   the key name
	 * @param value the value, a collection for several values
	 */
	public void put(String key, Object value) {
		urlParams.put(key, value);
	}

	/**
	 * Adds a stream to upload; the stream is read and closed when the request is sent.
	 *
	 * @param key      the key name
	 * @param stream   the content
	 * @param fileName the file name sent with it
	 */
	public void put(String key, InputStream stream, String fileName) {
		streamParams.put(key, new StreamWrapper(stream, fileName));
	}

	/**
	 * Flattens urlParams in order; e.g. put("id", Arrays.asList(1, 2)) then put("q", null) give
	 * id=1, id=2, q= with an empty value. An empty collection adds no pair for its key.
	 */
	List<NameValuePair> getParamsList() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Collection) {
				for (Object item : (Collection<?>) value) {
					list.add(new BasicNameValuePair(entry.getKey(), toText(item)));
				}
			} else {
				list.add(new BasicNameValuePair(entry.getKey(), toText(value)));
			}
		}
		return list;
	}

	/**
	 * Turns null into an empty string, so a pair never carries a null value.
	 */
	private static String toText(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	/**
	 * @return the values url-encoded, for a query string
	 */
	String getParamString() {
		// Encodes as UTF-8; with no values the result is an empty string, which the client checks
		// before appending "?".
		return URLEncodedUtils.format(getParamsList(), ENCODING);
	}

	/**
	 * @return the body of a POST
	 * @throws IOException when a stream cannot be read
	 */
	HttpEntity getEntity() throws IOException {
		// Without streams the body is a plain url-encoded form of the same pairs.
		if (streamParams.isEmpty()) {
			return new UrlEncodedFormEntity(getParamsList(), ENCODING);
		}

		Charset charset = Charset.forName(ENCODING);
		// STRICT mode with a null boundary leaves the boundary to MultipartEntity; the charset
		// applies to the text parts.
		MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.STRICT, null, charset);
		for (NameValuePair pair : getParamsList()) {
			multipart.addPart(pair.getName(), new StringBody(pair.getValue(), charset));
		}
		for (Map.Entry<String, StreamWrapper> entry : streamParams.entrySet()) {
			StreamWrapper wrapper = entry.getValue();
			// Guesses the type from the file name's extension, e.g. "a.png" gives image/png; a
			// null name or an unknown extension falls back to application/octet-stream.
			String contentType = wrapper.fileName == null ? null : URLConnection.guessContentTypeFromName(wrapper.fileName);
			multipart.addPart(entry.getKey(), new InputStreamBody(wrapper.stream,
			                                                      contentType != null ? contentType : DEFAULT_CONTENT_TYPE,
			                                                      wrapper.fileName));
		}

		// The streams have no known length; the body is built in memory so that it is sent with a
		// Content-Length instead of in chunks.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads every stream to its end here, so the whole upload is held in memory before it is
		// sent.
		multipart.writeTo(out);
		ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
		// Copies the multipart content type, which carries the boundary the server needs to split
		// the parts.
		entity.setContentType(multipart.getContentType());
		return entity;
	}

	/**
	 * Used in the client's debug log: streams appear as key=FILE(name) after the encoded values,
	 * with '&' added only when something comes before them.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(getParamString());
		for (Map.Entry<String, StreamWrapper> entry : streamParams.entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(entry.getKey()).append("=FILE(").append(entry.getValue().fileName).append(')');
		}
		return builder.toString();
	}

	/**
	 * Pairs a stream with the file name sent in its part's header.
	 */
	private static final class StreamWrapper {
		final InputStream stream;
		final String fileName;

		StreamWrapper(InputStream stream, String fileName) {
			this.stream = stream;
			this.fileName = fileName;
		}
	}
}
