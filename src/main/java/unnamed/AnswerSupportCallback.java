/*
 * Updates a row after a successful support request. The button is marked selected, the support
 * count rises, the count text is refreshed and an analytics event is logged. A failure runs only
 * the base handling.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.Answer;

final class AnswerSupportCallback extends XNetCallback {
    private final AnswerViewHolder2 holder;

    private final Answer answer;

    private AnswerSupportClickListener clickListener;

    AnswerSupportCallback(AnswerSupportClickListener outer, AnswerViewHolder2 holder, Answer answer) {
        super();
        this.clickListener = outer;
        this.holder = holder;
        this.answer = answer;
    }

    @Override
    public void onSuccess(XNetTag requestTag, String address, NetResponse response) {
        super.onSuccess(requestTag, address, response);

        holder.supportLayout.setSelected(true);
        // Setting isSupported to false makes AnswerSupportClickListener refuse further taps on
        // this answer, since there false means already supported.
        answer.isSupported = false;

        answer.supportIncrease();
        holder.supportCount.setText(String.valueOf(answer.supportNum));

        Analytics.onEvent(clickListener.adapter.context, "1308", "");
        holder.supportCount.setText(String.valueOf(answer.supportNum));
    }

    @Override
    public void onFailure(XNetTag requestTag, Throwable error) {
        super.onFailure(requestTag, error);
    }
}
