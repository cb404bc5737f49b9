/*
 * Marks an answer as adopted once the server reports success, then asks the answer list adapter to
 * rebind its rows so the change shows.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.Answer;

final class AdoptAnswerCallback extends XNetCallback {
    private final Answer answer;
    private AnswerListAdapter2 adapter;

    AdoptAnswerCallback(AnswerListAdapter2 listAdapter, Answer answer1) {
        adapter = listAdapter;
        answer = answer1;
    }

    @Override
    public void onSuccess(XNetTag xNetTag, String s, NetResponse netResponse) {
        answer.adopt();
        adapter.notifyDataSetChanged();
    }
}
