/*
 * Network callback for the my-items request. When the response is a MyItemsBean with a value, it
 * passes the bag items to the virtual-item fragment and the real-item records to the real-item
 * fragment.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.MyItemsBean;
import com.jalsania.obnotix.wendou.MyItemsActivity;

public final class MyItemsDataCallback extends XNetCallback {

    private MyItemsActivity activity;

    public MyItemsDataCallback(MyItemsActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onSuccess(XNetTag tag, String rawData, NetResponse response) {

        // Other response types and a null value are ignored, leaving both fragments unchanged.
        if (response instanceof MyItemsBean) {
            MyItemsBean myItemsBean = (MyItemsBean) response;
            if (myItemsBean.value == null) {
                return;
            }

            MyItemsActivity.getVirtualItemFragment(activity).updateVirtualItems(
                    myItemsBean.value.userBagItemMms);
            MyItemsActivity.getRealItemFragment(activity).updateItems(
                    myItemsBean.value.realItemRecords);
        }
    }
}
