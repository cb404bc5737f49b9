/*
 * Lists the current user's questions in a pull-to-refresh list fetched in pages of 30, and lets
 * single questions be deleted. refresh() asks for 31 items from offset 0 with a tag built from the
 * user id and caching off, and loadMore asks for 31 more from questionCount; their callbacks pass
 * the result to bindQuestions, which treats a 31st item as the sign of another page and keeps
 * questionCount equal to the list size. An observer is registered on the shared Notifier in
 * onCreate and removed in onDestroy. Deleting sends the chosen question's id with a dialog tag and
 * passes the list position on to the response callback. Static accessors expose the adapter and a
 * stored confirm dialog to helper classes.
 */
package com.jalsania.obnotix.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import unnamed.BackClickListener;
import unnamed.DeleteConfirmDialog;
import unnamed.DeleteResponseCallback;
import unnamed.DialogNetTag;
import unnamed.LoadMoreScrollListener;
import unnamed.Notifier;
import unnamed.QuestionDeleteListener;
import unnamed.QuestionItemClickListener;
import unnamed.QuestionListAdapter;
import unnamed.QuestionUpdateObserver;
import unnamed.QuestionsLoadCallback;
import unnamed.QuestionsRefreshCallback;
import unnamed.RefreshListener;
import unnamed.RefreshListener4;
import unnamed.RequestTagBuilder;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.ObnotixApi;

public class MyQuestionActivity extends BaseActivity {

    /**
     * Set and read only through the static accessors below.
     */
    private DeleteConfirmDialog loader;

    /**
     * Offset for the next loadMore; always equals questions.size() after a bind.
     */
    private int questionCount;

    public DSRefreshListViewWithRandom listView;

    private TextView titleView;

    private View backButton;

    public List<Question> questions;

    private QuestionListAdapter adapter;

    /**
     * Held in a field so that the same instance can be removed from the Notifier in onDestroy.
     */
    private Observer dataObserver = new QuestionUpdateObserver(this);

    private View.OnClickListener backClickListener = new BackClickListener(this);

    private RequestTagBuilder request;

    private RefreshListener4 refreshListener = new RefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new QuestionItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All views and listeners are set up before super.onCreate, which here runs last.
        setContentView(R.layout.activity_my_qa);
        backButton = findViewById(R.id.button_back);
        titleView = (TextView) findViewById(R.id.textView_title);
        listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView);
        backButton.setOnClickListener(backClickListener);
        request = new RequestTagBuilder();
        request.context = Core.getInstance();
        request.cacheEnabled = false;

        titleView.setText(R.string.my_question);
        questions = new ArrayList<Question>();
        adapter = new QuestionListAdapter(this, questions, new QuestionDeleteListener(this));
        listView.setAdapter(adapter);
        // No more pages are assumed until the first bind says otherwise.
        listView.setHasMore(false);
        listView.setRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(new LoadMoreScrollListener());
        // The Notifier is a shared instance; this registration must be paired with the removal in
        // onDestroy or the activity stays referenced.
        Notifier.getInstance().addObserver(dataObserver);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        listView.showRefreshing();
        super.onAttachedToWindow();
    }

    /**
     * Position must be a valid index into questions or get() throws; the same position is given to
     * the callback.
     */
    public static void deleteQuestion(MyQuestionActivity activity, int position) {
        ObnotixApi.deleteQuestion(new DialogNetTag("delwt", activity, "\u8bf7\u7a0d\u540e~~"),
                activity.questions.get(position).id, new DeleteResponseCallback(activity, position));
    }

    public final void refresh() {
        // Requires a logged-in user, since the user id is read without a check.
        request.url = "myQuestion" + UserManager.getInstance().getUser().uId + "refresh";
        // Asks for 31 from offset 0: 30 are shown and one extra reveals whether more exist.
        ObnotixApi.getMyQuestions(request.buildTag(), 0, 31, new QuestionsLoadCallback(this));
    }

    public static void loadMore(MyQuestionActivity activity) {
        // With 30 questions shown the next request starts at offset 30, again for 31 items.
        ObnotixApi.getMyQuestions(new TipsXNetTag("myQuestion", activity), activity.questionCount,
                31, new QuestionsRefreshCallback(activity));
    }

    public static QuestionListAdapter getAdapter(MyQuestionActivity activity) {
        return activity.adapter;
    }

    /**
     * On refresh the old items are cleared and the adapter is notified, even if no list arrives.
     * Example: 31 items set hasMore, the last is dropped and 30 are added.
     */
    public final void bindQuestions(OnesQuestionsBean questions, boolean isRefresh) {
        if (isRefresh) {
            this.questions.clear();
            questionCount = 0;
            this.adapter.notifyDataSetChanged();
        }
        // A response with no list adds nothing and leaves hasMore as it was.
        if (questions.value.wenTis != null) {
            int size = questions.value.wenTis.size();
            // one item beyond the page size means more pages exist
            if (size <= 30) {
                listView.setHasMore(false);
            }
            else {
                listView.setHasMore(true);
                // The extra item is dropped here and comes back as the first item of the next
                // page.
                questions.value.wenTis.remove(size - 1);
            }
            this.questions.addAll(questions.value.wenTis);
            questionCount = this.questions.size();
            // The empty placeholder is enabled only once a list has been bound, not before the
            // first load.
            this.adapter.enableEmptyPlaceholder(true);
            this.adapter.notifyDataSetChanged();
        }
    }

    public static void setLoader(MyQuestionActivity activity, DeleteConfirmDialog loader) {
        activity.loader = loader;
    }

    public static DeleteConfirmDialog getLoader(MyQuestionActivity activity) {
        return activity.loader;
    }

    @Override
    public void onDestroy() {
        // Removes the observer registered in onCreate before the activity is torn down.
        Notifier.getInstance().removeObserver(dataObserver);
        super.onDestroy();
    }
}
