/*
 * Completes a support tap on an answer once the server accepts it: it marks the row's support
 * layout as selected, raises the answer's count, shows the new count and logs an analytics event.
 * A failure only runs the base handling.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.Answer;

final class SupportAnswerCallback extends XNetCallback {
    private final Answer answer;
    private final AnswerViewHolder2 holder;
    private AnswerSupportClickListener2 owner;

    SupportAnswerCallback(AnswerSupportClickListener2 listener, AnswerViewHolder2 viewHolder2, Answer answer1) {
        owner = listener;
        holder = viewHolder2;
        answer = answer1;
    }

    @Override
    public void onFailure(XNetTag xNetTag, Throwable throwable) {
        super.onFailure(xNetTag, throwable);
    }

    @Override
    public void onSuccess(XNetTag xNetTag, String s, NetResponse netResponse) {
        super.onSuccess(xNetTag, s, netResponse);
        holder.supportLayout.setSelected(true);
        answer.isSupported = false;
        answer.supportIncrease();
        holder.supportCount.setText(String.valueOf(answer.supportNum));
        Analytics.onEvent(owner.adapter.context2, "1308", "");
        holder.supportCount.setText(String.valueOf(answer.supportNum));
    }
}
