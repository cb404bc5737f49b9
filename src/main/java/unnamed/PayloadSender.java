/*
 * Posts one statistics packet synchronously: the builder's string is encoded as UTF-8, written as
 * a fixed-length POST body, and the response status decides the returned flag. Since the call
 * blocks until the answer arrives or a timeout passes, it must not run on the UI thread.
 */
package unnamed;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送统计数据包
 * The packet is posted as JSON to the "dc/collect.json" path of the mobile server named in
 * ServerConfiguration.xml.
 */
public final class PayloadSender {

	private static final int TIMEOUT_MILLIS = 10000;

	/**
	 * Sends the built packet on the calling thread; the holder is enabled only when the server
	 * answered with a 2xx status.
	 */
	public static FlagHolder send(Context context, PayloadBuilder builder) {
		FlagHolder holder = new FlagHolder();
		String server = ObnotixApi.getMobileServerUrl();
		// Missing input or server returns the holder exactly as constructed, without opening any
		// connection.
		if (context == null || builder == null || server == null) {
			return holder;
		}
		HttpURLConnection connection = null;
		try {
			byte[] body = builder.build().getBytes("UTF-8");
			connection = (HttpURLConnection) new URL(server + "dc/collect.json").openConnection();
			// Connecting and reading may each take up to 10 seconds before an exception ends the
			// send.
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// The body length is known in advance, so it is sent as Content-Length without
			// buffering the stream.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
				out.flush();
			} finally {
				out.close();
			}
			int code = connection.getResponseCode();
			DebugLog.log("PayloadSender response " + code);
			holder.enabled = code >= 200 && code < 300;
		} catch (Exception e) {
			DebugLog.log("PayloadSender failed: " + e);
			holder.enabled = false;
		} finally {
			// Runs on success and failure alike, so the connection is always released.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return holder;
	}

}
