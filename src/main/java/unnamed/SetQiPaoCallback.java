/*
 * Success handler for the set-bubble request. It records the chosen item id as the user's qiPaoId,
 * shows a success toast, posts event 3 and then runs the base onSuccess.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.ccxz.dadsa.R;

final class SetQiPaoCallback extends ErrorOnlyListener {

    private SetQiPaoClickListener parent;

    SetQiPaoCallback(SetQiPaoClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(XNetTag tag, String rawData, NetResponse response) {
        UserManager.getInstance().getUser().qiPaoId = parent.bubbleView.item.getItemId();
        CommonUtils.showYellowToastRes(parent.bubbleView.getContext(),
                R.string.text_set_success);
        UserManager.getInstance().getUser().qiPaoId = parent.bubbleView.item.getItemId();
        // Event 3 is the what value VirtualItemsObserver refreshes its list on, so the bubble list
        // can redraw with the new selection.
        Notifier.getInstance().postEvent(
                new EventMessage(3));

        super.onSuccess(tag, rawData, response);
    }
}
