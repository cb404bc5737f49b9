/*
 * Connects each response-handler lifecycle callback to an optional XNetListener. Each callback
 * first passes a string with the tag's id and name to ErrorToaster, then runs the superclass
 * behaviour, then forwards to the listener if one is set. On success, Gson turns the text into the
 * configured NetResponse subclass, or into NetResponse itself when none is given. A listener that
 * also implements XNetResponseFilter can rewrite the text before parsing and again after it.
 */
package com.jalsania.mobile.library.xnet.handler;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.google.gson.Gson;

import java.net.MalformedURLException;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.ErrorToaster;
import unnamed.NetResponse;
import unnamed.XNetListener;
import unnamed.XNetResponseFilter;

/**
 * Json请求回调基类
 */
public class JsonXNetResponseHandler extends XNetResponseHandler {
	/**
	 * May be null; every callback then stops after the superclass call.
	 */
	private final XNetListener listener;
	/**
	 * May be null; onSuccess then parses into NetResponse instead.
	 */
	private final Class<? extends NetResponse> clazz;

	public JsonXNetResponseHandler(XNetTag tag, Class<? extends NetResponse> clazz, XNetListener listener) {
		super(tag);
		this.listener = listener;
		this.clazz = clazz;
	}

	@Override
	public void onPrepare(HttpUriRequest request) {
		// A URI that cannot become a URL only prints the stack trace; the superclass and the
		// listener still run.
		try {
			ErrorToaster.debug(this, String.format("[ID:%d][NAME:%s]ON_PREPARE:%s",
			                                       tag.getId(), tag.getName(), request.getURI().toURL().toString()));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		super.onPrepare(request);
		if (listener != null) {
			listener.onRequest(tag, request);
		}
	}

	@Override
	public void onStart() {
		ErrorToaster.debug(this, String.format("[ID:%d][NAME:%s]ON_START", tag.getId(), tag.getName()));
		super.onStart();
		if (listener != null) {
			listener.onStart(tag);
		}
	}

	@Override
	public void onFinish() {
		ErrorToaster.debug(this, String.format("[ID:%d][NAME:%s]ON_FINISH", tag.getId(), tag.getName()));
		super.onFinish();
		if (listener != null) {
			listener.onFinish(tag);
		}
	}

	@Override
	public void onSuccess(String response) {
		ErrorToaster.debug(this, String.format("[ID:%d][NAME:%s]ON_SUCCESS:%s", tag.getId(), tag.getName(), response));
		super.onSuccess(response);
		if (listener != null) {
			Gson gson = new Gson();
			NetResponse t = null;
			// parseResponse runs before Gson, so its output is what gets parsed; normalizeResponse
			// runs after, so its output reaches the listener but not the parse.
			if (listener instanceof XNetResponseFilter) {
				response = ((XNetResponseFilter) listener).parseResponse(response, tag, request);
			}
			if (clazz == null) {
				ErrorToaster.warn(this, String.format("[ID:%d][NAME:%s]No relevant bean!",
				                                      tag.getId(), tag.getName()));
				// A parse failure in either branch leaves t null, and the listener is still called
				// with the text and a null object.
				try {
					t = gson.fromJson(response, NetResponse.class);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				try {
					t = gson.fromJson(response, clazz);
				} catch (Exception ex) {
					ErrorToaster.error(this, String.format("[ID:%d][NAME:%s]The bean class is illegal!",
					                                       tag.getId(), tag.getName()));
					ex.printStackTrace();
				}
			}
			if (listener instanceof XNetResponseFilter) {
				response = ((XNetResponseFilter) listener).normalizeResponse(response);
			}
			listener.onSuccess(tag, response, t);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		ErrorToaster.debug(this, String.format("[ID:%d][NAME:%s]ON_ERROR:%s", tag.getId(), tag.getName(), content));
		super.onFailure(error, content);
		if (listener != null) {
			// Only the error reaches the listener; the content text is not passed on.
			listener.onFailure(tag, error);
		}
	}
}
