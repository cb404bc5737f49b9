/*
 * Success callback that appends the response's topics to the controller's list, or an empty page
 * when value is null. After each request it sends the list view's loading message before the base
 * finish handling. The subclasses pass it with their onLoadMore requests, whose offset is the
 * current topic count.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.MyCircleFragment;
import com.jalsania.obnotix.network.entity.CircleListBean;

final class MyCircleRefreshCallback extends ErrorOnlyListener {

    private MyCircleListController controller;

    MyCircleRefreshCallback(MyCircleListController controller) {
        this.controller = controller;
    }

    @Override public final void onSuccess(XNetTag tag, String date, NetResponse response) {
        CircleListBean circleListBean = (CircleListBean) response;
        if (circleListBean.value == null) {
            this.controller.updateTopics(null, false);
        } else {
            this.controller.updateTopics(circleListBean.value.topics, false);
        }
        super.onSuccess(tag, date, response);
    }

    @Override public final void onFinish(XNetTag xNetTag) {
        MyCircleFragment.getListView(this.controller.fragment).sendLoadingMessage();
        super.onFinish(xNetTag);
    }
}
