/*
 * Item click handler for the question list that opens the tapped question. It turns the list
 * position into a question index and shows a toast when offline while attached. Otherwise it
 * starts the VIP or regular answer screen with the question's details, then applies the open
 * transition and logs an event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.network.entity.Question;
import com.ccxz.dadsa.R;

final class QuestionItemClickListener2 implements AdapterView.OnItemClickListener {
    private QuestionListController controller;

    QuestionItemClickListener2(QuestionListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // List positions include header rows, so the header count is subtracted. With one header,
        // position 0 becomes -1 and is ignored, and position 1 maps to question 0. Footer rows
        // land past the list size and are ignored as well.
        index -= this.controller.listView.getHeaderViewsCount();
        if (index >= 0) {
            if (index < this.controller.questions.size()) {
                // The toast needs the activity, so it is shown only while the fragment is
                // attached.
                if (!ObnotixApi.isNetworkAvailable() && this.controller.fragment.isAdded()) {
                    Toast.makeText(this.controller.fragment.getActivity(), R.string.text_network_error, Toast.LENGTH_SHORT).show();
                } else {
                    // Users who are not logged in produce an extra analytics event before the
                    // question opens.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        Analytics.onEvent(this.controller.fragment.getActivity(), "4908", "");
                    }
                    Question question = this.controller.questions.get(index);
                    Intent intent = new Intent();
                    // VIP questions pass only the id. Regular questions also pass the asker's id
                    // and name, the answer count and the back-button label.
                    if (question.isVipQuestion()) {
                        intent.setClass(this.controller.fragment.getActivity(), VIPAnswerActivity.class);
                        intent.putExtra("KEY_QUESTION_ID", question.id);
                    } else {
                        intent.setClass(this.controller.fragment.getActivity(), AnswerActivity.class);
                        intent.putExtra("KEY_QUESTION_ID", question.id);
                        intent.putExtra("KEY_USER_ID", question.uId);
                        intent.putExtra("KEY_QUESTION_USERNAME", question.getUName());
                        intent.putExtra("KEY_ANSWER_NUM", question.answerNum);
                        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", this.controller.fragment.getString(R.string.text_title_main));
                    }
                    this.controller.fragment.startActivity(intent);
                    AppUtils.applyOpenTransition(this.controller.fragment.getActivity());
                    Analytics.onEvent(this.controller.fragment.getActivity(), "1203", "");
                }
            }
        }
    }
}
