/*
 * Loads the user's own topics with the same 11-item paging as the commented-topics list. Each
 * returned topic is stamped with a user record built from UserManager's current user. Row taps log
 * analytics event 3901 before opening the detail screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.circle.MyCircleFragment;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.jalsania.obnotix.network.entity.CircleUser;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

import java.util.List;

public final class MySelfTopicsController extends MyCircleListController {

    private MyCircleFragment fragment;

    public MySelfTopicsController(MyCircleFragment fragment2) {
        super(fragment2);
        this.fragment = fragment2;
        // currentUser is static, so creating another controller replaces the record that every
        // stamped topic shares. getUser must not return null here.
        MyCircleFragment.currentUser = new CircleUser();
        MyCircleFragment.currentUser.uId = UserManager.getInstance().getUser().uId;
        // The display name is fixed to "我" rather than taken from the user record.
        MyCircleFragment.currentUser.uName = "我";
        MyCircleFragment.currentUser.uPicUrl = UserManager.getInstance().getUser().upicUrl;
    }

    @Override
    public final void onLoadMore(DSRefreshListView dsRefreshListView) {
        ObnotixApi.getMyTopics(new TipsXNetTag("myTopics", this.fragment.getActivity()), this.topics.size(), 11, this.refreshCallback);
        super.onLoadMore(dsRefreshListView);
    }

    @Override
    public final void onRefresh(DSRefreshListView dsRefreshListView) {
        ObnotixApi.getMyTopics(new TipsXNetTag("myTopics", this.fragment.getActivity()), 0, 11, this.loadMoreCallback);
        super.onRefresh(dsRefreshListView);
    }

    @Override
    public final void updateTopics(List<CircleTopic> topics, boolean more) {
        // Every topic gets the same currentUser object as its uInfo before the base class stores
        // it. A null page is passed on unchanged.
        if (topics != null) {
            for (CircleTopic circleTopic : topics) {
                circleTopic.uInfo = MyCircleFragment.currentUser;
            }
        }
        super.updateTopics(topics, more);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long itemId) {
        Analytics.onEvent(this.fragment.getActivity().getApplicationContext(), "3901", "");
        super.onItemClick(adapterView, itemView, position, itemId);
    }
}
