/*
 * Connects the XNet request pipeline to the app's listener. onRequest either answers from cache or
 * shows progress, logs the URL and adds page headers. parseResponse unescapes the body and strips
 * a {"result": wrapper. onSuccess checks the BTBean result code and sends negative codes to
 * onFailure. onFailure dismisses dialogs, tells the listener and opens login on code -7. onSuccess
 * caches accepted bodies under the tag name, which onRequest reads back for flagged tags, and
 * dialog, toast and flag runnables share one handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTBean;
import com.ccxz.dadsa.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.http.client.methods.HttpUriRequest;

public final class AppNetParser extends XNetParser {
	
	private Handler handler = null;
	/**
	 * Set when a login prompt starts and cleared by ResetToastFlagRunnable 2000 ms later, so
	 * several -7 failures inside that window open login only once.
	 */
	boolean errorToastShown = false;
	
	public AppNetParser() {
		// Uses the creating thread's looper when it has one, otherwise the main looper, so posted
		// dialogs and toasts always run on a looper thread.
		if (Looper.myLooper() != null) {
			handler = new Handler();
		} else {
			handler = new Handler(Looper.getMainLooper());
		}
	}
	
	@Override
	public final void onFailure(XNetTag tag, Throwable throwable) {
		if (tag instanceof ResultProvider) {
			handler.post(new DialogDismissRunnable(this, tag));
		}

		// Any other throwable becomes code -506 with the generic network error text, so the
		// listener always receives a ResultException.
		ResultException e = throwable instanceof ResultException ? (ResultException) throwable
				: new ResultException(-506,
						Core.getInstance().getResources()
								.getString(R.string.text_network_error));
		if (getListener() != null) {
			getListener().onFailure(tag, e);
		}

		if (e.getCode() == -7 && Core.isServiceReady()) {
			if (tag.getName() == "myinfo") {
				UserManager.getInstance().setLoggedIn(false);
			} else if (!errorToastShown) {
				errorToastShown = true;
				AppUtils.startLogin(-1, Core.getInstance());
				handler.postDelayed(new ResetToastFlagRunnable(this), 2000);
			}
		} else {
			if (tag instanceof MessageDisplayer && Core.isServiceReady()) {
				((MessageDisplayer) tag).showToast(handler, e.getMessage());
			}
		}
	}
	
	@Override
	public final void onFinish(XNetTag tag) {
		if (getListener() != null) {
			getListener().onFinish(tag);
		}
	}
	
	@Override
	public final void onStart(XNetTag tag) {
		if (getListener() != null) {
			getListener().onStart(tag);
		}
	}
	
	@Override
	public final void onSuccess(XNetTag tag, String text, NetResponse result) {
		// Ends the progress step that onAttach began in onRequest.
		if (tag instanceof HandlerLifecycle) {
			((HandlerLifecycle) tag).onDetach(handler);
		}
		if (result instanceof BTBean && Core.isServiceReady()) {
			BTBean bean = (BTBean) result;
			if (!TextUtils.isEmpty(bean.toast)) {
				handler.post(new ToastRunnable2(this, result));
			}
		}

		if (getListener() != null) {
			BTBean bean = null;
			try {
				bean = (BTBean) result;
			} catch (Exception e) {
			}

			// A null result, a bean without resultCode, or a non-BTBean result (its
			// ClassCastException is swallowed) all fail with code -1.
			if (bean != null && bean.resultCode != null) {
				if (bean.resultCode.code >= 0) {
					getListener().onSuccess(tag, text, bean);
					// Only bodies with a non-negative code are cached, under the tag name that
					// onRequest looks up.
					CacheUtil.putString(tag.getName(), text);
				} else {
					onFailure(tag, new ResultException(bean.resultCode.code,
							bean.resultCode.detail));
				}
			} else {
				onFailure(
						tag,
						new ResultException(
								-1,
								Core.getInstance()
										.getResources()
										.getString(
												R.string.text_server_feedback_error)));
			}
		}
	}
	
	@Override
	public final String normalizeResponse(String responseBody) {
		return responseBody;
	}
	
	@Override
	public final String parseResponse(String httpResponse,
                                      XNetTag tagInfo,
                                      HttpUriRequest request) {
		String text = "";
		if (TextUtils.isEmpty(httpResponse)) {
			text = "";
		} else {
			// Turns &quot; into an escaped quote before HTML unescaping, so quotes inside JSON
			// strings stay escaped.
			text = httpResponse.replaceAll("&quot;", "\\\\\"");
			text = StringEscapeUtils.unescapeHtml4(text);
			try {
				// The pretty-printed JSON is only logged; the returned text is not reformatted,
				// and a parse or URL error only skips the log.
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				String json = gson.toJson(new JsonParser().parse(text));
				StringBuilder builder = new StringBuilder("Res:[");
				builder.append(tagInfo.name).append("]\n").append("URL:");
				builder.append(request.getURI().toURL().toString()).append("\n")
						.append(json);
				LogDispatcher.log(new LogEntry(builder.toString(),
						1, LogEntry.colorBlue));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Drops characters before the first '{': xx{"result":{"a":1}} becomes
			// {"result":{"a":1}}, then the 10-character prefix and the last brace are cut, leaving
			// {"a":1}. A body with no '{' shrinks to one character and is returned empty.
			while (text.length() > 1 && text.charAt(0) != '{') {
				text = text.substring(1);
			}
			int len = text.length();
			if (len <= 1) {
				text = "";
			} else if (text.startsWith("{\"result\":")) {
				text = text.substring(10, len - 1);
			}
		}
		return text;
	}
	
	@Override
	public final void onRequest(XNetTag tag, HttpUriRequest request) {
		boolean handled = false;
		if (tag instanceof TipsXNetTag && ((TipsXNetTag) tag).getFlag()) {
			// For flagged TipsXNetTag tags, a cached body for this tag name is delivered at once
			// and the network request is cancelled, skipping dialogs, logging and headers.
			NetResponse result = CacheUtil.getObject(tag.getName(),
					getXNetBeanClass());
			if (result != null) {
				getListener().onSuccess(tag, null, result);
				ObnotixApi.cancelRequests2(tag);
				handled = true;
			}
		}
		if (!handled) {
			if (tag instanceof HandlerLifecycle) {
				((HandlerLifecycle) tag).onAttach(handler);
			}
			if (getListener() != null) {
				getListener().onRequest(tag, request);
			}
			try {
				StringBuilder builder = new StringBuilder("Req:[");
				builder.append(tag.getName()).append("]\n").append("URL:");
				builder.append(request.getURI().toURL().toString());
				LogDispatcher.log(new LogEntry(builder.toString(),
						1, LogEntry.colorYellow));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sends the top two tracked activity entries as the Source and Current headers.
			Pair<String, String> pair = ActivityTracker.getTopTwo();
			request.addHeader("Source", pair.first);
			request.addHeader("Current", pair.second);
		}
	}
	
}
