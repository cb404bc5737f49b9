/*
 * After the adopt request succeeds, marks the answer adopted and redraws. The redraw recomputes
 * canAdopt, so the adopt button disappears from every row.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.Answer;

final class AnswerAdoptCallback extends XNetCallback {
    private final Answer answer;

    private AnswerListAdapter adapter;

    AnswerAdoptCallback(AnswerListAdapter outer, Answer answer) {
        super();
        this.adapter = outer;
        this.answer = answer;
    }

    @Override
    public void onSuccess(XNetTag requestTag, String address, NetResponse response) {

        answer.adopt();
        adapter.notifyDataSetChanged();
    }
}
