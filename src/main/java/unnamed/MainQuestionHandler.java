/*
 * Main-thread Handler that applies question results to the fragment's net-friends tab. Message 0
 * replaces the list with a fresh result, message 1 merges another page into it, and message 2
 * hides the footer and shows the refreshing state. For messages 0 and 1, msg.obj must be a List of
 * Question. Both clear the tab's error flag, refresh the error view, redraw the adapter and show
 * the footer.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalsania.obnotix.main.MainFragment;
import com.jalsania.obnotix.network.entity.Question;
import com.ccxz.dadsa.R;

import java.util.Iterator;
import java.util.List;

@SuppressLint("HandlerLeak")
public final class MainQuestionHandler extends Handler {
    private MainFragment fragment;

    public MainQuestionHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Full replace: the list is cleared, then each new question is added unless it is
            // already present, so a question repeated in the response appears once. The view then
            // scrolls back to the top.
            case 0:
                List newQuestions0 = (List) msg.obj;
                MainFragment.getNetFriendsTab(this.fragment).hasError = false;
                MainFragment.getNetFriendsTab(this.fragment).updateErrorVisibility();
                MainFragment.getNetFriendsTab(this.fragment).questions.clear();
                QuestionListController controller = MainFragment.getNetFriendsTab(this.fragment);
                Iterator iterator = newQuestions0.iterator();
                while (iterator.hasNext()){
                    Question question = (Question)iterator.next();
                    if (!controller.questions.contains(question)){
                        controller.questions.add(question);
                    }
                }
                MainFragment.getNetFriendsTab(this.fragment).adapter.notifyDataSetChanged();
                MainFragment.getNetFriendsTab(this.fragment).listView.showFooter();
                MainFragment.getNetFriendsTab(this.fragment).listView.setSelection(0);
                // An empty result shows a toast only while the fragment is attached, because
                // getActivity returns null otherwise.
                if (newQuestions0.size() == 0 && this.fragment.getActivity() != null && this.fragment.isAdded()) {
                    Toast.makeText(this.fragment.getActivity(), R.string.text_main_after_filter_no_question, Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 1:
                Analytics.onEvent(this.fragment.getActivity(), "1205", "");
                List newQuestions1 = (List) msg.obj;
                MainFragment.getNetFriendsTab(this.fragment).hasError = false;
                MainFragment.getNetFriendsTab(this.fragment).updateErrorVisibility();
                // mergeQuestions needs the activity, so merging is skipped while the fragment is
                // detached. The adapter is still notified either way.
                if (this.fragment.isAdded()) {
                    MainFragment.mergeQuestions(this.fragment.getActivity(), MainFragment.getNetFriendsTab(this.fragment).questions, newQuestions1, R.string.text_main_no_more);
                }
                MainFragment.getNetFriendsTab(this.fragment).adapter.notifyDataSetChanged();
                MainFragment.getNetFriendsTab(this.fragment).listView.showFooter();
                break;
            case 2:
                MainFragment.getNetFriendsTab(this.fragment).listView.hideFooter();
                MainFragment.getNetFriendsTab(this.fragment).listView.showRefreshing();
                break;
        }
        super.handleMessage(msg);
    }
}
