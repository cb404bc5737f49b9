/*
 * Network callback for the circle topic list. On success it merges the returned topics into the
 * fragment's list, clearing the list first when the callback was built for a refresh, then updates
 * the has-more state and resets the list's loading state. On failure it only resets that state and
 * reports the error.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.CircleFragment;
import com.jalsania.obnotix.network.entity.CircleListBean;
import com.jalsania.obnotix.network.entity.CircleTopic;

import java.util.List;

public final class CircleListCallback extends ErrorOnlyListener {

    private CircleFragment fragment;
    private final boolean refresh;

    public CircleListCallback(CircleFragment fragment2, boolean refresh2) {
        this.fragment = fragment2;
        this.refresh = refresh2;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String rawDate, NetResponse response) {
        if (this.refresh) {
            // The list is cleared before the response type is checked, so a refresh whose response
            // is not a CircleListBean leaves the list empty.
            CircleFragment.getTopics(this.fragment).clear();
        }
        int appendTopics = 0;
        if (response instanceof CircleListBean) {
            CircleFragment.getListView(this.fragment).showFooter();
            CircleListBean circleListBean = (CircleListBean) response;
            if (circleListBean.value != null) {
                List<CircleTopic> list = circleListBean.value.topics;
                if (list != null) {
                    appendTopics = CircleFragment.addTopics(this.fragment, list);
                    LogDispatcher.log("mergeCount: " + appendTopics);
                    CircleFragment.getAdapter(this.fragment).notifyDataSetChanged();
                }
            } else {
                LogDispatcher.log("no more merge");
            }
        }
        // Reached on every success path. appendTopics stays 0 when nothing was merged, for example
        // when value or topics is null.
        CircleFragment.updateHasMore(this.fragment, appendTopics);
        CircleFragment.resetListState(this.fragment);
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable error) {
        CircleFragment.resetListState(this.fragment);
        ErrorReporter.report(error, "9016", "");
    }
}
