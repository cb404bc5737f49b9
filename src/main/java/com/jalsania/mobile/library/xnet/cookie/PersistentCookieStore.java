/*
 * Implements the Apache CookieStore as a ConcurrentHashMap mirrored into SharedPreferences. Each
 * cookie is stored as JSON from encodeCookie under "cookie_" plus its key. "names" holds the
 * comma-joined keys, which the constructor uses to find the cookies again. Every change edits the
 * map and the preferences and commits at once, so the stored names list matches the map after each
 * call.
 */
package com.jalsania.mobile.library.xnet.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持久化Cookie
 * <p>
 * Keeps the cookies in memory and writes each change to SharedPreferences, so a login survives a
 * restart. Expiry is judged by the server's clock: the device time plus the difference given to
 * setServerDiffTime.
 */
public class PersistentCookieStore implements CookieStore {
	private static final String COOKIE_PREFS = "XNetCookiePrefs";
	private static final String COOKIE_NAME_STORE = "names";
	private static final String COOKIE_NAME_PREFIX = "cookie_";
	private static final String NAME_SEPARATOR = ",";

	/**
	 * Keys come from keyOf; the map is concurrent so the client's worker threads can add cookies
	 * while others read them.
	 */
	private final Map<String, Cookie> cookies = new ConcurrentHashMap<String, Cookie>();
	private final SharedPreferences cookiePrefs;
	// 服务器时间与本机时间之差(毫秒)
	private volatile long serverDiffTime = 0;

	/**
	 * Loads the cookies saved earlier, dropping the expired ones.
	 */
	public PersistentCookieStore(Context context) {
		// MODE_PRIVATE keeps the preferences file to this app.
		cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);

		String storedCookieNames = cookiePrefs.getString(COOKIE_NAME_STORE, null);
		if (storedCookieNames != null) {
			// An empty names string yields no keys.
			for (String name : TextUtils.split(storedCookieNames, NAME_SEPARATOR)) {
				String encodedCookie = cookiePrefs.getString(COOKIE_NAME_PREFIX + name, null);
				if (encodedCookie != null) {
					// A key whose entry is missing or cannot be parsed is skipped.
					Cookie decodedCookie = decodeCookie(encodedCookie);
					if (decodedCookie != null) {
						cookies.put(name, decodedCookie);
					}
				}
			}
			// Runs during construction while serverDiffTime is still 0, so expiry at load time is
			// judged by the device clock.
			clearExpired(serverNow());
		}
	}

	/**
	 * @param diff server time minus device time, in milliseconds
	 */
	public void setServerDiffTime(long diff) {
		serverDiffTime = diff;
	}

	private Date serverNow() {
		// For example, a device time of 1,000,000 ms and a diff of 5,000 give 1,005,000.
		return new Date(System.currentTimeMillis() + serverDiffTime);
	}

	@Override
	public void addCookie(Cookie cookie) {
		// Cookies with the same name but a different domain or path are kept apart; an identical
		// triple replaces the stored cookie.
		String name = keyOf(cookie);
		SharedPreferences.Editor editor = cookiePrefs.edit();
		// An expired cookie deletes the one stored under its name, as the server meant.
		if (!cookie.isExpired(serverNow())) {
			cookies.put(name, cookie);
			editor.putString(COOKIE_NAME_PREFIX + name, encodeCookie(cookie));
		} else {
			cookies.remove(name);
			editor.remove(COOKIE_NAME_PREFIX + name);
		}
		// Rewritten on every add from the map's keys after the change.
		editor.putString(COOKIE_NAME_STORE, TextUtils.join(NAME_SEPARATOR, cookies.keySet()));
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	@Override
	public void clear() {
		// Removes only entries whose keys are in the map, then the names list, and empties the map
		// last.
		SharedPreferences.Editor editor = cookiePrefs.edit();
		for (String name : cookies.keySet()) {
			editor.remove(COOKIE_NAME_PREFIX + name);
		}
		editor.remove(COOKIE_NAME_STORE);
		editor.commit();
		cookies.clear();
	}

	@Override
	public boolean clearExpired(Date date) {
		boolean clearedAny = false;
		SharedPreferences.Editor editor = cookiePrefs.edit();
		// A ConcurrentHashMap iterator supports remove and tolerates changes other threads make
		// meanwhile.
		for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<String, Cookie> entry = it.next();
			if (entry.getValue().isExpired(date)) {
				it.remove();
				editor.remove(COOKIE_NAME_PREFIX + entry.getKey());
				clearedAny = true;
			}
		}
		if (clearedAny) {
			editor.putString(COOKIE_NAME_STORE, TextUtils.join(NAME_SEPARATOR, cookies.keySet()));
		}
		// Commits even when nothing was removed, when the editor holds no changes.
		editor.commit();
		return clearedAny;
	}

	@Override
	public List<Cookie> getCookies() {
		// Returns a copy, so callers can iterate while cookies change.
		return new ArrayList<Cookie>(cookies.values());
	}

	// 同名、同域、同路径的Cookie互相替换
	private static String keyOf(Cookie cookie) {
		// For example, name "sid", domain "d" and path "/" give "sid|d|/"; a null domain or path
		// appears as "null".
		return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
	}

	private static String encodeCookie(Cookie cookie) {
		JSONObject json = new JSONObject();
		try {
			json.put("name", cookie.getName());
			json.put("value", cookie.getValue());
			// JSONObject.put with null removes the key, so a null comment, domain or path is left
			// out and decodes back to null.
			json.put("comment", cookie.getComment());
			json.put("domain", cookie.getDomain());
			json.put("path", cookie.getPath());
			if (cookie.getExpiryDate() != null) {
				// Stored as epoch milliseconds; a cookie without an expiry date is never removed
				// by clearExpired.
				json.put("expiry", cookie.getExpiryDate().getTime());
			}
			json.put("version", cookie.getVersion());
			json.put("secure", cookie.isSecure());
		} catch (JSONException e) {
			// Only strings, numbers and booleans are put.
			throw new IllegalStateException(e);
		}
		return json.toString();
	}

	private static Cookie decodeCookie(String encodedCookie) {
		try {
			JSONObject json = new JSONObject(encodedCookie);
			// Only name is required: without it getString throws and the entry is skipped.
			// optString with a null fallback keeps absent fields null.
			BasicClientCookie cookie = new BasicClientCookie(json.getString("name"), json.optString("value", null));
			cookie.setComment(json.optString("comment", null));
			cookie.setDomain(json.optString("domain", null));
			cookie.setPath(json.optString("path", null));
			if (json.has("expiry")) {
				cookie.setExpiryDate(new Date(json.getLong("expiry")));
			}
			cookie.setVersion(json.optInt("version", 0));
			cookie.setSecure(json.optBoolean("secure", false));
			return cookie;
		} catch (JSONException e) {
			// A damaged entry is skipped.
			return null;
		}
	}
}
