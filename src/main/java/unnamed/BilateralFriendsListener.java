/*
 * A callback with one method, which BilateralFriendsCallback invokes once per request with the
 * users it parsed.
 */
package unnamed;

import com.sina.weibo.sdk.openapi.models.User;

import java.util.List;

/**
 * Receives one page of the user's mutual Weibo friends; null when the page could not be read.
 */
public interface BilateralFriendsListener {

    void onFriendsLoaded(List<User> friends);
}
