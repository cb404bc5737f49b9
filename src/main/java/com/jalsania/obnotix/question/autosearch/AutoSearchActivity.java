/*
 * Shows the results of an automatic question search passed in through intent extras, in a
 * refreshable list that can carry a recommended result as a header row. Tapping a row or the
 * recommendation opens either a user question or a question-bank entry, depending on the result
 * type. The commit button instead sends the original question to the server, and the response
 * reaches commitCallback. The static helpers let code that holds only an activity reference, such
 * as the listeners built with this, reach the private operations and the shared public fields.
 */
package com.jalsania.obnotix.question.autosearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.answer.SysQuestionDetailActivity;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.network.entity.SearchResult;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.util.widget.AutoSearchRecommendView;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.AutoSearchButtonListener;
import unnamed.AutoSearchNetListener;
import unnamed.AutoSearchRefreshListener;
import unnamed.EventMessage;
import unnamed.LoadMoreScrollListener;
import unnamed.LoadingDialog2;
import unnamed.Notifier;
import unnamed.OcrMsgManager;
import unnamed.SearchResultAdapter;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

public class AutoSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    private Button backButton;
    private Button commitButton;
    private Button solveButton;
    public DSRefreshListViewWithRandom searchListView;
    public SearchResultAdapter searchAdapter;
    public ArrayList<SearchResult> searchResults;
    public SearchResult recommendResult;
    public int questionGrade;
    public int questionCourse;
    public String questionContent;
    //悬赏文豆数
    private int questionReward = 0;
    /**
     * Page size; the load-more check in onCreate compares against a literal 10 that equals this
     * value.
     */
    public int pageSize = 10;
    public boolean hasMore = false;
    public LoadingDialog2 waitingDialog;
    private String photographRecordId;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_search);
        
        backButton = (Button) findViewById(R.id.button_auto_search_back);
        commitButton = (Button) findViewById(R.id.button_auto_search_question_commint);
        solveButton = (Button) findViewById(R.id.button_auto_search_question_solve);
        searchListView = (DSRefreshListViewWithRandom) findViewById(R.id.listview_auto_search);
        // The footer starts hidden; it only becomes active through applyHasMore once a full page
        // is known.
        searchListView.hideFooter();
        
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        solveButton.setOnClickListener(this);
        searchListView.setOnScrollListener(new LoadMoreScrollListener());
        searchListView.setRefreshListener(new AutoSearchRefreshListener(this));
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchResults = bundle.getParcelableArrayList("key_auto_search_result");
            questionGrade = bundle.getInt("key_question_grade");
            questionCourse = bundle.getInt("key_question_course");
            questionContent = bundle.getString("key_question_content");
            questionReward = bundle.getInt("key_question_reward");
            photographRecordId = bundle.getString("KEY_PHOTOGRAPH_RECORD_ID");
            // Counted before the duplicate of the recommendation is removed, so a full page of 10
            // that contains that duplicate still enables load-more.
            int resultCount = searchResults != null ? searchResults.size() : 0;
            
            //添加智能推荐模块
            ArrayList<SearchResult> recommendResults = bundle.getParcelableArrayList("key_auto_search_recommend_result");
            // Only the first recommended result is used, and it is stored before
            // applyRecommendResult reads it from the field.
            if (recommendResults != null && recommendResults.size() > 0) {
                recommendResult = recommendResults.get(0);
                applyRecommendResult(recommendResults);
            }
            
            //显示搜索结果
            searchAdapter = new SearchResultAdapter(this, searchResults);
            // The recommendation header was added before this call, so header rows come first and
            // onItemClick must subtract them.
            searchListView.setAdapter(searchAdapter);
            searchListView.setOnItemClickListener(this);
            
            //设置是否有更多
            if (resultCount >= 10) {
                hasMore = true;
                applyHasMore(hasMore);
            }
        }
    }

    /**
     * Adds the recommendation as a list header that is clickable through AutoSearchButtonListener,
     * then drops the matching entry from the search results so it is not shown twice.
     */
    private void applyRecommendResult(ArrayList<SearchResult> recommendResults) {
        if (recommendResults != null) {
            AutoSearchRecommendView recommendView = new AutoSearchRecommendView(this, recommendResult);
            recommendView.setOnClickListener(new AutoSearchButtonListener(this));
            searchListView.addHeaderView(recommendView);
            //去掉与推荐结果重复的搜索结果
            ArrayList<SearchResult> searchResults = this.searchResults;
            SearchResult recommendResult = this.recommendResult;
            if (searchResults != null) {
                for (int i = 0; i < searchResults.size(); i++) {
                    SearchResult searchResult = searchResults.get(i);
                    // Stops at the first entry whose qId matches the recommendation, so at most
                    // one entry is removed; breaking out right after remove also avoids reading a
                    // shifted index.
                    if (searchResult.qId.equals(recommendResult.qId)) {
                        searchResults.remove(i);
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Static entry point that lets code outside the class update the load-more state.
     */
    public static void setHasMore(AutoSearchActivity activity, boolean hasMore) {
        activity.applyHasMore(hasMore);
    }
    
    private void applyHasMore(boolean hasMore) {
        searchListView.setHasMore(hasMore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_auto_search_back:
            AppUtils.applyOpenTransition(this);
            finish();
            break;
        case R.id.button_auto_search_question_commint:
            // The dialog is kept in a public field and is cancelable, so the user can dismiss it
            // while the commit request is pending.
            waitingDialog = new LoadingDialog2(this);
            waitingDialog.setMessage(getResources().getString(R.string.text_waiting_commit_question));
            waitingDialog.setCancelable(true);
            waitingDialog.show();
            XNetTag baseTag = new TipsXNetTag("net_tag_commit_question", this);
            baseTag.setData(true);
            // Sends the grade, course, text and reward read from the intent, together with the
            // photograph record id; the result is delivered to commitCallback.
            ObnotixApi.addQuestion(baseTag, questionGrade, questionCourse, questionContent, 
                    "", questionReward, 1, null,
                    commitCallback, photographRecordId);
            // The OCR message for this photograph record is removed as soon as the request is
            // sent, not when it succeeds.
            OcrMsgManager.getInstance().removeOcrMsg(photographRecordId);
            break;
        case R.id.button_auto_search_question_solve:
            startActivity(new Intent(this, TabActivity.class));
            break;
        default:
            break;
        }
    }
    
    //网络请求接口
    public XNetListener commitCallback = new AutoSearchNetListener(this);

    /**
     * Opens the answer screen for a question that was just committed, taking its id from the bean
     * and marking it as coming from a commit. It then shows the server's toast text if there is
     * any, finishes this screen, posts event 4 and records the question time.
     */
    public static void openAnswer(final AutoSearchActivity activity, QBean bean) {
        String qId = bean.value.id;
        Intent intent = new Intent(activity.getApplicationContext(),AnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", qId);
        intent.putExtra("KEY_USER_ID", UserManager.getInstance().getUser().uId);
        //声明问题是提问的
        intent.putExtra("KEY_IS_FROM_COMMIT_QUESTION", true);
        intent.putExtra("KEY_QUESTION_USERNAME", UserManager.getInstance().getUser().uName);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", activity.getString(R.string.text_quiz));
        activity.startActivity(intent);

        AppUtils.applyOpenTransition(activity);// 退出动画

        // 给出吐司提示
        if (!TextUtils.isEmpty(bean.value.toast)) {
            Toast.makeText(activity, bean.value.toast, Toast.LENGTH_LONG).show();
        }
        // 退出本界面
        activity.finish();
        Notifier.getInstance().postEvent(new EventMessage(4));
        AppUtils.recordQuestionTime();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header rows; with one recommendation header, tapping position 1
        // gives index 0, the first search result.
        int phsc = searchListView.getHeaderViewsCount();
        int index = position - phsc;
        // A negative index means the header itself was tapped, and it is ignored here.
        if (searchResults != null && index >= 0 && index < searchResults.size()) {
            openSearchResult(searchResults.get(index));
        }
    }
    
    public static void openSearchResultFrom(AutoSearchActivity activity, SearchResult searchResult) {
        activity.openSearchResult(searchResult);
    }
    
    /**
     * A type 1 result opens the user answer screen with the asker's id and name, and a type 0
     * result opens the question-bank detail screen with its title. Both screens receive the
     * question id and the search back-button text.
     */
    private void openSearchResult(SearchResult searchResult) {
        // 如果是1就去问答，如果是0就去系统题库
        Intent intent = null;
        if (searchResult.type == 1) {
            intent = new Intent(this,AnswerActivity.class);
            intent.putExtra("KEY_USER_ID", searchResult.userId);
            intent.putExtra("KEY_QUESTION_USERNAME", searchResult.userName);
        } else if (searchResult.type == 0) {
            intent = new Intent(this,SysQuestionDetailActivity.class);
            intent.putExtra("KEY_QUESTION_DETAIL_TITLE", getResources().getString(R.string.text_question_bank_title));
        }
        intent.putExtra("KEY_QUESTION_ID", searchResult.qId);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getString(R.string.text_search));
        startActivity(intent);
        AppUtils.applyOpenTransition(this);// 退出动画
    }
    
    
}
