/*
 * On click, logs analytics event "2705" and sends the set-bubble request for the view's item,
 * showing a please-wait message. SetQiPaoCallback handles the reply and reaches the item through
 * this listener.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.wendou.MyItemsBubbleView;
import com.ccxz.dadsa.R;

public final class SetQiPaoClickListener implements View.OnClickListener {

    /**
     * Package-visible so SetQiPaoCallback can read the item id and context.
     */
    MyItemsBubbleView bubbleView;

    public SetQiPaoClickListener(MyItemsBubbleView bubbleView) {
        this.bubbleView = bubbleView;
    }

    @Override
    public void onClick(View v) {
        Analytics.onEvent(bubbleView.getContext(), "2705", "");
        MessageTask messageTask = new MessageTask("setQiPao", bubbleView.getContext(),
                R.string.text_please_wait);
        ObnotixApi.setBubble(messageTask, bubbleView.item.getItemId(),
                new SetQiPaoCallback(this));
    }
}
