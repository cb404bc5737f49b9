/*
 * Sends HTTP GET and POST requests through one shared Apache HTTP client and reports each reply to
 * a response handler. The public get and post methods build the URL and body; if that fails,
 * reportFailure ends the request at once. Otherwise sendRequest adds headers, registers a
 * RequestTask under its tag in requestMap, shows the request to the handler and submits the task
 * to a cached thread pool. The task runs the request in the shared context and passes the result
 * to the handler unless it was cancelled. It then removes itself from requestMap whatever
 * happened. cancelRequests takes a tag's list out of requestMap and cancels each task.
 */
package com.jalsania.mobile.library.xnet;

import android.util.Log;

import com.jalsania.mobile.library.xnet.handler.JsonXNetResponseHandler;
import com.jalsania.mobile.library.xnet.handler.XNetResponseHandler;
import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import unnamed.NetResponse;
import unnamed.RequestInterceptor;
import unnamed.ResponseInterceptor;
import unnamed.XNetListener;

/**
 * 网络请求客户端
 * <p>
 * Sends each request on a worker thread and reports to its handler. A name that starts with
 * "http://" or "https://" is used as the URL; any other name is put between the home and the
 * postfix. Requests are kept under their tag until they end, so that they can be cancelled by it.
 */
public class XNetClient {
	private static final String LOG_TAG = "XNetClient";
	/**
	 * Caps both the connections per route and the total, so at most ten requests use the network
	 * at once; others wait for a pooled connection.
	 */
	private static final int DEFAULT_MAX_CONNECTIONS = 10;
	/**
	 * Ten seconds, used both to open a connection and to wait for one from the pool.
	 */
	private static final int DEFAULT_CONNECT_TIMEOUT = 10 * 1000;
	/**
	 * Thirty seconds without data while reading a reply ends the request with a timeout.
	 */
	private static final int DEFAULT_SOCKET_TIMEOUT = 30 * 1000;
	private static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;

	private final DefaultHttpClient httpClient;
	private final HttpContext httpContext;
	private final CookieStore cookieStore;
	private final ExecutorService threadPool;
	/**
	 * Keyed by tag identity, not equals, so two distinct tags never share a list; every access
	 * synchronizes on the map itself.
	 */
	private final Map<XNetTag, List<RequestTask>> requestMap = new IdentityHashMap<XNetTag, List<RequestTask>>();
	/**
	 * Insertion-ordered; sendRequest adds these to every request before the per-call headers.
	 */
	private final Map<String, String> clientHeaderMap = new LinkedHashMap<String, String>();
	private final String home;
	private final String postfix;
	private final boolean debug;
	private final XNetParser parser;

	/**
	 * Builds the shared client from the Builder: timeouts, pool limits and HTTP/1.1 in one params
	 * object, the JVM proxy if one is set, plain and TLS schemes, and a thread-safe connection
	 * manager so the pool's worker threads can share one client.
	 */
	private XNetClient(Builder builder) {
		this.home = builder.home;
		this.postfix = builder.postfix;
		this.debug = builder.debug;
		this.parser = builder.parser;
		this.cookieStore = builder.cookieStore;

		BasicHttpParams httpParams = new BasicHttpParams();
		ConnManagerParams.setTimeout(httpParams, DEFAULT_CONNECT_TIMEOUT);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(DEFAULT_MAX_CONNECTIONS));
		ConnManagerParams.setMaxTotalConnections(httpParams, DEFAULT_MAX_CONNECTIONS);
		HttpConnectionParams.setSoTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT);
		HttpConnectionParams.setConnectionTimeout(httpParams, DEFAULT_CONNECT_TIMEOUT);
		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		HttpConnectionParams.setSocketBufferSize(httpParams, DEFAULT_SOCKET_BUFFER_SIZE);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		if (builder.userAgent != null) {
			HttpProtocolParams.setUserAgent(httpParams, builder.userAgent);
		}
		// 使用JVM的代理设置
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null && proxyHost.length() > 0) {
			// Integer.getInteger reads the system property http.proxyPort and falls back to 80
			// when it is absent or not a number.
			int proxyPort = Integer.getInteger("http.proxyPort", 80).intValue();
			httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(proxyHost, proxyPort));
		}

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

		httpClient = new DefaultHttpClient(connManager, httpParams);
		// Interceptors added here act on every request and reply this client sends.
		httpClient.addRequestInterceptor(new RequestInterceptor());
		httpClient.addResponseInterceptor(new ResponseInterceptor());
		httpContext = new BasicHttpContext();
		// Only with a cookie store set; without one, DefaultHttpClient keeps its own store, and
		// the cookie methods below return null or do nothing.
		if (cookieStore != null) {
			httpClient.setCookieStore(cookieStore);
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		}

		// A cached pool starts a thread per concurrent request and reuses idle ones; the threads
		// are daemons, numbered from 1 for logs.
		threadPool = Executors.newCachedThreadPool(new ThreadFactory() {
			private final AtomicInteger count = new AtomicInteger(1);

			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "XNetClient #" + count.getAndIncrement());
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	/**
	 * @return the HTTP client that sends the requests, for callers that send their own
	 */
	public DefaultHttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * @return the context (with the cookie store) the requests are sent in
	 */
	public HttpContext getHttpContext() {
		return httpContext;
	}

	/**
	 * Adds a header sent with every request; a later call with the same name replaces it.
	 */
	public void addHeader(String header, String value) {
		clientHeaderMap.put(header, value);
	}

	/**
	 * @param key the cookie name
	 * @return the value of the first cookie of that name, or null
	 */
	public String getCookieValue(String key) {
		// Null when the client was built without a cookie store.
		if (cookieStore == null) {
			return null;
		}
		// First match wins; cookies with the same name but different domains or paths are not told
		// apart.
		for (Cookie cookie : cookieStore.getCookies()) {
			if (cookie.getName().equals(key)) {
				return cookie.getValue();
			}
		}
		return null;
	}

	public List<Cookie> getCookies() {
		// Returns null, not an empty list, when there is no store.
		return cookieStore == null ? null : cookieStore.getCookies();
	}

	public void clearCookies() {
		if (cookieStore != null) {
			cookieStore.clear();
		}
	}

	/**
	 * Cancels the requests started with this tag that have not ended yet. A cancelled request
	 * reports nothing more to its handler.
	 *
	 * @param tag                   the request tag
	 * @param mayInterruptIfRunning whether a request already being sent is aborted too
	 */
	public void cancelRequests(XNetTag tag, boolean mayInterruptIfRunning) {
		List<RequestTask> tasks;
		// Removed under the lock but cancelled outside it; a task finishing meanwhile calls
		// remove, which then finds no list and does nothing.
		synchronized (requestMap) {
			tasks = requestMap.remove(tag);
		}
		if (tasks != null) {
			for (RequestTask task : tasks) {
				// A task not yet submitted, for example one whose handler is still in onPrepare,
				// gets cancelled set and is never submitted.
				task.cancel(mayInterruptIfRunning);
			}
		}
	}

	public void get(String name, Class<? extends NetResponse> clazz, XNetListener listener) {
		get(null, name, null, clazz, listener);
	}

	public void get(XNetTag tag, String name, Class<? extends NetResponse> clazz, XNetListener listener) {
		get(tag, name, null, clazz, listener);
	}

	/**
	 * Sends a GET whose reply is parsed into clazz and handed to the listener (through the
	 * parser, when the client has one).
	 */
	public void get(XNetTag tag, String name, RequestParams params, Class<? extends NetResponse> clazz,
	                XNetListener listener) {
		// A null tag becomes a fresh one here, so the handler and the request hold the same tag
		// object.
		tag = tagOf(tag);
		get(tag, name, null, params, null, jsonHandler(tag, clazz, listener));
	}

	/**
	 * Sends a GET whose reply goes to the given handler.
	 */
	public void get(XNetTag tag, String name, Header[] headers, RequestParams params, String contentType,
	                XNetResponseHandler handler) {
		tag = tagOf(tag);
		HttpGet request;
		try {
			String url = getUrl(name);
			if (params != null) {
				String paramString = params.getParamString();
				if (paramString.length() > 0) {
					url += (url.indexOf('?') < 0 ? "?" : "&") + paramString;
				}
			}
			request = new HttpGet(url);
		} catch (IllegalArgumentException e) {
			// The handler gets a failure and then finish, with no start message, and nothing is
			// registered in requestMap.
			reportFailure(handler, e);
			return;
		}
		sendRequest(tag, request, headers, contentType, params, handler);
	}

	/**
	 * Sends a POST whose reply is parsed into clazz and handed to the listener (through the
	 * parser, when the client has one).
	 */
	public void post(XNetTag tag, String name, RequestParams params, Class<? extends NetResponse> clazz,
	                 XNetListener listener) {
		tag = tagOf(tag);
		post(tag, name, null, params, null, jsonHandler(tag, clazz, listener));
	}

	/**
	 * Sends a POST whose reply goes to the given handler. With streams in the params the body is
	 * multipart, otherwise a url-encoded form.
	 */
	public void post(XNetTag tag, String name, Header[] headers, RequestParams params, String contentType,
	                 XNetResponseHandler handler) {
		tag = tagOf(tag);
		HttpPost request;
		try {
			request = new HttpPost(getUrl(name));
			if (params != null) {
				// Builds the whole body now, on the caller's thread; with streams, this reads them
				// all before the request is queued.
				HttpEntity entity = params.getEntity();
				request.setEntity(entity);
			}
		} catch (IllegalArgumentException e) {
			reportFailure(handler, e);
			return;
		} catch (IOException e) {
			reportFailure(handler, e);
			return;
		}
		sendRequest(tag, request, headers, contentType, params, handler);
	}

	// 未指定标记的请求使用默认标记
	private static XNetTag tagOf(XNetTag tag) {
		// A fresh tag per call, so requests sent without a tag are never grouped for cancelling.
		return tag != null ? tag : new XNetTag();
	}

	private XNetResponseHandler jsonHandler(XNetTag tag, Class<? extends NetResponse> clazz, XNetListener listener) {
		if (parser != null) {
			// The parser returns a listener built for clazz, and the handler reports to that
			// listener instead of the one passed in.
			listener = parser.getParser(listener, clazz);
		}
		return new JsonXNetResponseHandler(tag, clazz, listener);
	}

	private String getUrl(String name) {
		if (name.startsWith("http://") || name.startsWith("https://")) {
			return name;
		}
		return home + name + (postfix != null ? postfix : "");
	}

	// 请求未能发出时, 按失败结束
	private static void reportFailure(XNetResponseHandler handler, Throwable e) {
		// With a null handler the failure goes unreported.
		if (handler != null) {
			handler.sendFailureMessage(e, (byte[]) null);
			handler.sendFinishMessage();
		}
	}

	private void sendRequest(XNetTag tag, HttpUriRequest request, Header[] headers, String contentType,
	                         RequestParams params, XNetResponseHandler handler) {
		// Client-wide headers come first, then the per-call ones; addHeader appends, so a name set
		// in both is sent twice, while Content-Type uses setHeader and replaces any earlier value.
		for (Map.Entry<String, String> header : clientHeaderMap.entrySet()) {
			request.addHeader(header.getKey(), header.getValue());
		}
		if (headers != null) {
			for (Header header : headers) {
				request.addHeader(header);
			}
		}
		if (contentType != null) {
			request.setHeader("Content-Type", contentType);
		}
		if (debug) {
			// Logs params through toString, so plain values appear in the log but stream contents
			// do not.
			Log.d(LOG_TAG, String.format("[ID:%d][NAME:%s]%s %s %s", tag.getId(), tag.getName(),
			                             request.getMethod(), request.getURI(), params));
		}

		// Registered before onPrepare, so a cancelRequests call made from inside onPrepare finds
		// the task.
		RequestTask task = new RequestTask(tag, request, handler);
		synchronized (requestMap) {
			List<RequestTask> tasks = requestMap.get(tag);
			if (tasks == null) {
				tasks = new ArrayList<RequestTask>();
				requestMap.put(tag, tasks);
			}
			tasks.add(task);
		}

		// The handler sees the request before it is sent, on this thread; it may cancel it there.
		if (handler != null) {
			handler.onPrepare(request);
		}
		// Locked together with cancel: a cancel either sees future set and cancels it, or sets
		// cancelled before this check so the task is never submitted.
		synchronized (task) {
			if (!task.cancelled) {
				task.future = threadPool.submit(task);
			}
		}
	}

	/**
	 * Drops the tag's entry once its last task ends, so requestMap holds only tags with unfinished
	 * requests.
	 */
	private void remove(RequestTask task) {
		synchronized (requestMap) {
			List<RequestTask> tasks = requestMap.get(task.tag);
			if (tasks != null) {
				tasks.remove(task);
				if (tasks.isEmpty()) {
					requestMap.remove(task.tag);
				}
			}
		}
	}

	/**
	 * One request, run on a worker thread: start, then the reply or the failure, then finish.
	 */
	private final class RequestTask implements Runnable {
		final XNetTag tag;
		final HttpUriRequest request;
		final XNetResponseHandler handler;
		/**
		 * Volatile because it is set on the cancelling thread and read on the worker.
		 */
		volatile boolean cancelled = false;
		/**
		 * Written and read only under the task's lock; it stays null when the task was cancelled
		 * before submission.
		 */
		Future<?> future;

		RequestTask(XNetTag tag, HttpUriRequest request, XNetResponseHandler handler) {
			this.tag = tag;
			this.request = request;
			this.handler = handler;
		}

		/**
		 * future.cancel stops a task that has not started. abort breaks a send already under way;
		 * the IOException that follows is not reported because cancelled is already set.
		 */
		synchronized void cancel(boolean mayInterruptIfRunning) {
			cancelled = true;
			if (future != null) {
				future.cancel(mayInterruptIfRunning);
			}
			if (mayInterruptIfRunning) {
				request.abort();
			}
		}

		@Override
		public void run() {
			try {
				// Checked again on the worker, since cancel may come after submission but before
				// the thread runs.
				if (cancelled) {
					return;
				}
				if (handler != null) {
					handler.sendStartMessage();
				}
				try {
					// Uses the shared context, so cookies set by one reply go with later requests.
					HttpResponse response = httpClient.execute(request, httpContext);
					if (!cancelled && handler != null) {
						handler.sendResponseMessage(response);
					} else if (response.getEntity() != null) {
						// Frees the connection for the next request.
						response.getEntity().consumeContent();
					}
				} catch (IOException e) {
					if (!cancelled && handler != null) {
						handler.sendFailureMessage(e, (byte[]) null);
					}
				} catch (RuntimeException e) {
					// For example a URL without a host when the server address is missing.
					if (!cancelled && handler != null) {
						handler.sendFailureMessage(e, (byte[]) null);
					}
				}
				// Every request that is not cancelled gets finish after its start and after either
				// the success or the failure.
				if (!cancelled && handler != null) {
					handler.sendFinishMessage();
				}
			} finally {
				// In finally, so even an exception thrown from a handler callback leaves
				// requestMap without this task.
				remove(this);
			}
		}
	}

	/**
	 * 客户端构建器
	 */
	public static class Builder {
		private String userAgent;
		private CookieStore cookieStore;
		private String home;
		private String postfix;
		private boolean debug;
		private XNetParser parser;

		public Builder setUserAgent(String userAgent) {
			this.userAgent = userAgent;
			return this;
		}

		public Builder setCookieStore(CookieStore cookieStore) {
			this.cookieStore = cookieStore;
			return this;
		}

		/**
		 * @param home the start of the URL of every request given by a bare name
		 */
		public Builder setHome(String home) {
			this.home = home;
			return this;
		}

		/**
		 * @param postfix the end of the URL of every request given by a bare name, e.g. ".json"
		 */
		public Builder setPostfix(String postfix) {
			this.postfix = postfix;
			return this;
		}

		/**
		 * @param debug whether every request is logged
		 */
		public Builder setDebug(boolean debug) {
			this.debug = debug;
			return this;
		}

		/**
		 * @param parser wraps the listener of every request whose reply is parsed into a bean
		 */
		public Builder setParser(XNetParser parser) {
			this.parser = parser;
			return this;
		}

		/**
		 * Fields are read once in the constructor; later changes to the Builder do not affect a
		 * built client.
		 */
		public XNetClient build() {
			return new XNetClient(this);
		}
	}
}
