/*
 * Network callback for a delete request. After the base success handling, it hands the id of the
 * fragment's pending topic, set by MyCircleItemSelectListener, to applyCircleId.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.MyCircleFragment;

public final class MyCircleDeleteCallback extends XNetCallback {

    private MyCircleFragment fragment;

    public MyCircleDeleteCallback(MyCircleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onSuccess(XNetTag tag, String date, NetResponse response) {
        super.onSuccess(tag, date, response);
        this.fragment.applyCircleId(MyCircleFragment.getPendingTopic(this.fragment).id);
    }
}
