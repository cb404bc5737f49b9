/*
 * Lists the current user's answers in a pull-to-refresh list fetched in pages of 30. refresh()
 * asks for 31 items from offset 0 with a tag built from the user id and caching turned off, and
 * loadMore asks for 31 more from answerCount. Their callbacks pass the result to bindAnswers,
 * which uses the 31st item only as a sign that another page exists, appends the rest and sets
 * answerCount to the list size for the next offset. The list's refresh indicator is shown once the
 * window is attached. Public fields and static accessors let helper classes reach the list,
 * adapter and data.
 */
package com.jalsania.obnotix.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.MyAnswersBean;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerActionListener2;
import unnamed.AnswerItemClickListener;
import unnamed.AnswerRemovalListener;
import unnamed.BackClickListener2;
import unnamed.LoadMoreScrollListener;
import unnamed.MoreMenuHandler;
import unnamed.MyAnswerAdapter;
import unnamed.MyAnswerRefreshListener;
import unnamed.MyAnswersMoreListener;
import unnamed.MyAnswersRefreshListener;
import unnamed.RefreshListener4;
import unnamed.RequestTagBuilder;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.ObnotixApi;

public class MyAnswerActivity extends BaseActivity {

    /**
     * Offset for the next loadMore; always equals answers.size() after a bind.
     */
    public int answerCount;

    public DSRefreshListViewWithRandom listView;

    private TextView titleView;

    private View backButton;

    public List<Answer> answers;

    private MyAnswerAdapter adapter;

    private View.OnClickListener backClickListener = new BackClickListener2(this);

    /**
     * Reused by each refresh; only its url is changed per call.
     */
    private RequestTagBuilder request;

    private RefreshListener4 refreshListener = new MyAnswerRefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new AnswerItemClickListener(this);

    public AnswerActionListener2 resultCallback = new AnswerRemovalListener(this);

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
        titleView.setText(R.string.my_answer);
        answers = new ArrayList<Answer>();
        adapter = new MyAnswerAdapter(this, answers, new MoreMenuHandler(this));
        listView.setAdapter(adapter);
        // No more pages are assumed until the first bind says otherwise.
        listView.setHasMore(false);
        listView.setRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(new LoadMoreScrollListener());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        listView.showRefreshing();
        super.onAttachedToWindow();
    }

    public final void refresh() {
        // Requires a logged-in user, since the user id is read without a check.
        request.url = "myAnswer4a4" + UserManager.getInstance().getUser().uId + "refresh";
        // Asks for 31 from offset 0: 30 are shown and one extra reveals whether more exist.
        ObnotixApi.getMyAnswers(request.buildTag(), 0, 31, new MyAnswersRefreshListener(this));
    }

    public static void loadMore(MyAnswerActivity activity) {
        // With 30 answers shown the next request starts at offset 30, again for 31 items.
        ObnotixApi.getMyAnswers(new TipsXNetTag("myAnswer4a4", activity), activity.answerCount,
                31, new MyAnswersMoreListener(activity));
    }

    public static MyAnswerAdapter getAdapter(MyAnswerActivity activity) {
        return activity.adapter;
    }

    /**
     * On refresh the old items are cleared and the adapter is notified, even when no list arrives.
     * Example: 31 items set hasMore, the last is dropped and 30 are added. 25 items clear hasMore
     * and all 25 are added.
     */
    public final void bindAnswers(MyAnswersBean answers, boolean isRefresh) {
        if (isRefresh) {
            this.answers.clear();
            answerCount = 0;
            this.adapter.notifyDataSetChanged();
        }
        // A response with no list adds nothing and leaves hasMore as it was.
        if (answers.value.daAns != null) {
            int size = answers.value.daAns.size();
            // one item beyond the page size means more pages exist
            if (size <= 30) {
                listView.setHasMore(false);
            }
            else {
                listView.setHasMore(true);
                // The extra item is dropped here and comes back as the first item of the next
                // page.
                answers.value.daAns.remove(size - 1);
            }
            this.answers.addAll(answers.value.daAns);
            answerCount = this.answers.size();
            // The empty state is enabled only once a list has been bound, not before the first
            // load.
            this.adapter.enableEmptyState(true);
            this.adapter.notifyDataSetChanged();
        }
    }
}
