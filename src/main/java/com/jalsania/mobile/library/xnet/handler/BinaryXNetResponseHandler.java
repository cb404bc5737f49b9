package com.jalsania.mobile.library.xnet.handler;

import android.os.Message;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * 二进制请求回调基类
 */
public class BinaryXNetResponseHandler extends XNetResponseHandler {
	/**
	 * The array is static, so the two-argument constructor replaces it for every instance created
	 * afterwards, not just the one being built.
	 */
	private static String[] mAllowedContentTypes = new String[]{"image/jpeg", "image/png"};

	public BinaryXNetResponseHandler(XNetTag tag) {
		super(tag);
	}

	/**
	 * allowedContentTypes is stored as given; no copy is made and null is not rejected.
	 */
	public BinaryXNetResponseHandler(XNetTag tag, String[] allowedContentTypes) {
		this(tag);
		mAllowedContentTypes = allowedContentTypes;
	}

	/**
	 * Fired when a request returns successfully, override to handle in your own code
	 *
	 * @param binaryData the body of the HTTP response from the server
	 */
	public void onSuccess(byte[] binaryData) {
	}

	/**
	 * Fired when a request returns successfully, override to handle in your own code
	 *
	 * @param statusCode the status code of the response
	 * @param binaryData the body of the HTTP response from the server
	 */
	public void onSuccess(int statusCode, byte[] binaryData) {
		onSuccess(binaryData);
	}

	/**
	 * Fired when a request fails, override to handle in your own code
	 *
	 * @param error      the underlying cause of the failure
	 * @param binaryData the response body, if any
	 */
	public void onFailure(Throwable error, byte[] binaryData) {
	}

	// Pre-processing of messages
	protected void sendSuccessMessage(int statusCode, byte[] responseBody) {
		// The what code 0 and the Object[] layout {Integer status, byte[] body} must match case 0
		// in handleMessage.
		sendMessage(obtainMessage(0, new Object[]{Integer.valueOf(statusCode), responseBody}));
	}

	@Override
	public void sendFailureMessage(Throwable e, byte[] responseBody) {
		// The what code 1 and the {Throwable, byte[] body} layout must match case 1 in
		// handleMessage.
		sendMessage(obtainMessage(1, new Object[]{e, responseBody}));
	}

	// Dispatching of handled messages to the callbacks
	protected void handleSuccessMessage(int statusCode, byte[] responseBody) {
		onSuccess(statusCode, responseBody);
	}

	protected void handleFailureMessage(Throwable e, byte[] responseBody) {
		onFailure(e, responseBody);
	}

	// Unpacks the binary success (0) and failure (1) messages for the callbacks.
	@Override
	protected void handleMessage(Message msg) {
		// Only codes 0 and 1 carry binary payloads; all other codes go to the base handler
		// unchanged.
		switch (msg.what) {
			case 0:
				Object[] response = (Object[]) msg.obj;
				handleSuccessMessage(((Integer) response[0]).intValue(), (byte[]) response[1]);
				break;
			case 1:
				Object[] response2 = (Object[]) msg.obj;
				handleFailureMessage((Throwable) response2[0], (byte[]) response2[1]);
				break;
			default:
				super.handleMessage(msg);
				break;
		}
	}

	/**
	 * Intercepts the request so the response data not be wrongly encoded.
	 */
	@Override
	public void sendResponseMessage(HttpResponse response) {
		StatusLine status = response.getStatusLine();
		byte[] responseBody = null;

		try {
			HttpEntity entity = response.getEntity();
			// Buffering happens only when the response has an entity; with no entity, the body
			// stays null.
			HttpEntity bufHttpEntity = entity != null ? new BufferedHttpEntity(entity) : null;
			if (bufHttpEntity != null) {
				responseBody = EntityUtils.toByteArray(bufHttpEntity);
			}
		} catch (IOException e) {
			// An IOException sends a failure message with a null body and returns without checking
			// the status.
			sendFailureMessage(e, (byte[]) null);
			return;
		}

		// Any status of 300 or more counts as failure, including redirects; the body that was read
		// is still passed along.
		if (status.getStatusCode() >= 300) {
			sendFailureMessage(new HttpResponseException(status.getStatusCode(),
			                                             status.getReasonPhrase()), responseBody);
		} else {
			sendSuccessMessage(status.getStatusCode(), responseBody);
		}
	}
}
