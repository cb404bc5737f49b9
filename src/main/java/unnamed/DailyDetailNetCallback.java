/*
 * Passes network results to DailyDetailNavigator: success goes to onDetailLoaded and failure to
 * onDetailFailed. The tag is passed through so the navigator can check which request answered, and
 * the response string is dropped.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class DailyDetailNetCallback extends ErrorOnlyListener {
    private DailyDetailNavigator owner;

    DailyDetailNetCallback(DailyDetailNavigator dailyDetailNavigator) {
        owner = dailyDetailNavigator;
    }

    @Override
    public final void onSuccess(XNetTag xnetTag, String str, NetResponse rawData) {
        owner.onDetailLoaded(xnetTag, rawData);
    }

    @Override
    public final void onFailure(XNetTag xnetTag, Throwable exception) {
        owner.onDetailFailed(xnetTag, exception);
    }
}
