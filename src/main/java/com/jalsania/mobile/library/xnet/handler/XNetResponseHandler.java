/*
 * Base callback for one request. The client calls the send methods on its worker thread; each
 * turns its event into a Message, and handleMessage routes the message to an on-method.
 * sendResponseMessage decides success or failure from the status line and reads the body as text.
 * Subclasses override the on-methods, or the handle-methods to also see the status code.
 */
package com.jalsania.mobile.library.xnet.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * 请求回调基类
 * <p>
 * The client calls the send methods on its worker thread. When the handler was created on a
 * thread with a Looper (usually the main thread), the callbacks run on that thread; otherwise they
 * run at once on the worker thread.
 */
public class XNetResponseHandler {
	// 消息代码
	private static final int SUCCESS_MESSAGE = 0;
	private static final int FAILURE_MESSAGE = 1;
	private static final int START_MESSAGE = 2;
	private static final int FINISH_MESSAGE = 3;

	// 文本回复的默认编码
	private static final String DEFAULT_CHARSET = "UTF-8";

	// 请求标记
	protected final XNetTag tag;
	// 当前请求, onPrepare时设置
	protected HttpUriRequest request;

	/**
	 * Null when created on a thread without a Looper; sendMessage and obtainMessage both branch on
	 * it.
	 */
	private final Handler handler;

	public XNetResponseHandler(XNetTag tag) {
		this.tag = tag;
		// Bound to the creating thread's Looper, so callbacks land on that thread whichever worker
		// sends them.
		Looper looper = Looper.myLooper();
		if (looper != null) {
			handler = new Handler(looper) {
				@Override
				public void handleMessage(Message msg) {
					XNetResponseHandler.this.handleMessage(msg);
				}
			};
		} else {
			handler = null;
		}
	}

	/**
	 * Fired with the built request before it is sent, on the thread that started the request
	 *
	 * @param request the request to be sent
	 */
	public void onPrepare(HttpUriRequest request) {
		// Kept for subclasses; it is set on the calling thread before the request is submitted.
		this.request = request;
	}

	/**
	 * Fired when the request is started, override to handle in your own code
	 */
	public void onStart() {
	}

	/**
	 * Fired in all cases when the request is finished, after both success and failure, override
	 * to handle in your own code
	 */
	public void onFinish() {
	}

	/**
	 * Fired when a request returns successfully, override to handle in your own code
	 *
	 * @param content the body of the HTTP response from the server
	 */
	public void onSuccess(String content) {
	}

	/**
	 * Fired when a request fails, override to handle in your own code
	 *
	 * @param error   the underlying cause of the failure
	 * @param content the response body, if any
	 */
	public void onFailure(Throwable error, String content) {
	}

	// Pre-processing of messages, called by the client on its worker thread
	public void sendStartMessage() {
		sendMessage(obtainMessage(START_MESSAGE, null));
	}

	public void sendFinishMessage() {
		sendMessage(obtainMessage(FINISH_MESSAGE, null));
	}

	protected void sendSuccessMessage(int statusCode, String responseBody) {
		// Boxes the status code with the body in an Object[] that handleMessage unpacks by
		// position.
		sendMessage(obtainMessage(SUCCESS_MESSAGE, new Object[]{Integer.valueOf(statusCode), responseBody}));
	}

	/**
	 * The body, if any, is handed on as text in the default charset.
	 */
	public void sendFailureMessage(Throwable e, byte[] responseBody) {
		String content = null;
		if (responseBody != null) {
			try {
				// UTF-8 is always supported in Java, so the fallback to the platform charset is
				// not expected to run.
				content = new String(responseBody, DEFAULT_CHARSET);
			} catch (UnsupportedEncodingException ex) {
				content = new String(responseBody);
			}
		}
		sendTextFailureMessage(e, content);
	}

	private void sendTextFailureMessage(Throwable e, String responseBody) {
		sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[]{e, responseBody}));
	}

	/**
	 * Reads the response body as text (the entity's charset, else UTF-8); a status of 300 or more
	 * is a failure.
	 */
	public void sendResponseMessage(HttpResponse response) {
		StatusLine status = response.getStatusLine();
		String responseBody = null;
		try {
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				// BufferedHttpEntity reads the whole body into memory first; a charset named in
				// the entity's content type wins, and UTF-8 is used only when none is given.
				responseBody = EntityUtils.toString(new BufferedHttpEntity(entity), DEFAULT_CHARSET);
			}
		} catch (IOException e) {
			// A read error turns the request into a failure with no body, even when the status was
			// a success.
			sendTextFailureMessage(e, null);
			return;
		}

		// For example, 200 and 204 succeed, while 301, 404 and 500 fail with an
		// HttpResponseException holding the code and reason, plus the body text.
		if (status.getStatusCode() >= 300) {
			sendTextFailureMessage(new HttpResponseException(status.getStatusCode(),
			                                                 status.getReasonPhrase()), responseBody);
		} else {
			sendSuccessMessage(status.getStatusCode(), responseBody);
		}
	}

	// Dispatching of handled messages to the callbacks
	protected void handleSuccessMessage(int statusCode, String responseBody) {
		onSuccess(responseBody);
	}

	protected void handleFailureMessage(Throwable e, String responseBody) {
		onFailure(e, responseBody);
	}

	/**
	 * Message codes not listed here are ignored.
	 */
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case SUCCESS_MESSAGE:
				Object[] response = (Object[]) msg.obj;
				handleSuccessMessage(((Integer) response[0]).intValue(), (String) response[1]);
				break;
			case FAILURE_MESSAGE:
				Object[] failure = (Object[]) msg.obj;
				handleFailureMessage((Throwable) failure[0], (String) failure[1]);
				break;
			case START_MESSAGE:
				onStart();
				break;
			case FINISH_MESSAGE:
				onFinish();
				break;
		}
	}

	/**
	 * With a Handler the message is queued and this returns at once; without one the callback runs
	 * before this returns.
	 */
	protected void sendMessage(Message msg) {
		if (handler != null) {
			handler.sendMessage(msg);
		} else {
			handleMessage(msg);
		}
	}

	protected Message obtainMessage(int what, Object obj) {
		if (handler != null) {
			return handler.obtainMessage(what, obj);
		}
		// Takes a message from the system pool, as handler.obtainMessage would.
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		return msg;
	}
}
