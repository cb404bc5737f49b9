/*
 * Success callback that replaces the controller's topic list with the response's topics, or with
 * an empty page when value is null. After each request it has the list view run its default
 * refresh before the base finish handling. The subclasses pass it with their offset-0 requests in
 * onRefresh.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.MyCircleFragment;
import com.jalsania.obnotix.network.entity.CircleListBean;

final class MyCircleLoadMoreCallback extends ErrorOnlyListener {

    private MyCircleListController controller;

    MyCircleLoadMoreCallback(MyCircleListController controller) {
        this.controller = controller;
    }

    @Override public final void onSuccess(XNetTag tag, String date, NetResponse response) {
        CircleListBean circleListBean = (CircleListBean) response;
        if (circleListBean.value == null) {
            this.controller.updateTopics(null, true);
        } else {
            this.controller.updateTopics(circleListBean.value.topics, true);
        }
        super.onSuccess(tag, date, response);
    }

    @Override public final void onFinish(XNetTag xNetTag) {
        MyCircleFragment.getListView(this.controller.fragment).runDefaultRefresh();
        super.onFinish(xNetTag);
    }
}
