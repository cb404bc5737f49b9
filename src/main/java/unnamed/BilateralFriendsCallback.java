/*
 * Turns a Weibo SDK response into a list of User objects for a BilateralFriendsListener.
 * onComplete parses the JSON and onWeiboException reports the failure. Each path ends in exactly
 * one onFriendsLoaded call, so the listener always hears back.
 */
package unnamed;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the users of a bilateral friends page ({"users": [...]}) and hands them to the listener;
 * a response that cannot be read, or an error, is handed on as null.
 */
public final class BilateralFriendsCallback implements RequestListener {
	private final BilateralFriendsListener listener;

	public BilateralFriendsCallback(BilateralFriendsListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onComplete(String response) {
		List<User> friends = null;
		try {
			// A missing "users" key gives null here, which leads to an empty list rather than
			// null; only malformed JSON makes the result null.
			JSONArray users = new JSONObject(response).optJSONArray("users");
			friends = new ArrayList<User>();
			if (users != null) {
				for (int i = 0; i < users.length(); i++) {
					JSONObject json = users.getJSONObject(i);
					User user = new User();
					// When idstr is absent, the numeric id is used as text, e.g. {"id": 42} gives
					// "42"; with neither key, optLong gives 0 and the id becomes "0".
					user.idstr = json.optString("idstr", String.valueOf(json.optLong("id")));
					user.name = json.optString("name");
					user.avatar_large = json.optString("avatar_large");
					friends.add(user);
				}
			}
		} catch (JSONException e) {
			// friends is reset because the list may already hold some users when getJSONObject
			// fails partway through the array.
			ErrorToaster.error(this, e.getMessage());
			friends = null;
		}
		listener.onFriendsLoaded(friends);
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		ErrorToaster.error(this, e.getMessage());
		listener.onFriendsLoaded(null);
	}
}
