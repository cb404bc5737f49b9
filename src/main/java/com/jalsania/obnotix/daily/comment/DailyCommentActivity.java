/*
 * Shows the comments of one daily and lets the user post a new one. Comments are fetched in pages
 * of 10 from offset, which grows by the size of each page received. Each page is merged into
 * comments by id, so a comment already shown is replaced in place and not repeated. On a
 * successful post a local comment is built from the input text and the current user and put at the
 * top. The input is then cleared, and the list is scrolled by a runnable posted 100 ms later.
 */
package com.jalsania.obnotix.daily.comment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.DailyComment;
import com.jalsania.obnotix.network.entity.DailyCommentBean;
import com.jalsania.obnotix.network.entity.SendDailyCommentBean;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.CommentTextLimitWatcher;
import unnamed.DailyCommentAdapter;
import unnamed.DailyCommentListener;
import unnamed.DialogNetTag;
import unnamed.EventMessage;
import unnamed.LoadMoreScrollListener;
import unnamed.MessageTask;
import unnamed.NetResponse;
import unnamed.Notifier;
import unnamed.ScrollToTopRunnable;
import unnamed.UserManager;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

public class DailyCommentActivity extends BaseActivity implements XNetListener, View.OnClickListener {
    private Button backButton;
    public DSRefreshListViewWithRandom listView;
    public EditText commentInput;
    private Button sendButton;
    /**
     * Count of comments received so far, used as the start of the next page request; 0 means no
     * page has arrived yet.
     */
    public int offset = 0;
    /**
     * Taken from the launching intent; 0 when the extra is absent.
     */
    public int dailyId;
    private ArrayList<DailyComment> comments = new ArrayList<DailyComment>();
    private DailyCommentAdapter adapter;
    private View noCommentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_comment);

        dailyId = getIntent().getIntExtra("key_daily_id", 0);
        backButton = (Button) findViewById(R.id.button_daily_comment_back);
        commentInput = (EditText) findViewById(R.id.editText_daily_comment);
        sendButton = (Button) findViewById(R.id.button_daily_comment_send);
        listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_daily_comment);
        noCommentView = findViewById(R.id.linearLayout_daily_comment_no_comment);

        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        CommentTextLimitWatcher textWatcher = new CommentTextLimitWatcher(this);
        commentInput.addTextChangedListener(textWatcher);

        adapter = new DailyCommentAdapter(DailyCommentActivity.this, comments);
        listView.setAdapter(adapter);
        LoadMoreScrollListener listener = new LoadMoreScrollListener();
        listView.setOnScrollListener(listener);

        // Pull-to-refresh dragging is off; paging goes through the refresh listener and the
        // load-more scroll listener.
        listView.setDragable(false);
        listView.setNoMoreText(R.string.text_daily_comment_no_more);
        listView.setFooterTextColor(getResources().getColor(R.color.gray_daily_comment_no_more));
        listView.setFooterTextSize(16.0F);
        listView.setRefreshListener(new DailyCommentListener(this));

        // The first page is requested with a wait dialog tag, from offset 0 with a page size of
        // 10.
        ObnotixApi.getDailyComments(
                new DialogNetTag("NET_GET_DAILY_COMMENT", this, R.string.text_please_wait),
                this, dailyId, offset, 10);
    }

    // UI thread.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_daily_comment_back:
                finish();
                break;
            case R.id.button_daily_comment_send:
                // Only an empty input is rejected; text made only of spaces still gets sent.
                if (TextUtils.isEmpty(commentInput.getText().toString())) {
                    Toast.makeText(this, getString(R.string.text_daily_input_comment),
                            Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                Analytics.onEvent(this, "3205", "");
                ObnotixApi.addDailyComment(
                        new MessageTask("NET_SEND_DAILY_COMMENT", this,
                                getString(R.string.text_please_wait)), this, dailyId, commentInput
                                .getText()
                                .toString());
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {

    }

    @Override
    public final void onRequest(XNetTag tag, HttpUriRequest request) {

    }

    @Override
    public final void onStart(XNetTag tag) {

    }

    @Override
    public final void onFinish(XNetTag tag) {
        // Ends the list's loading state after success or failure of a page request; send requests
        // do not affect it.
        if ("NET_GET_DAILY_COMMENT".equals(tag.getName())) {
            listView.sendLoadingMessage();
        }
    }

    @Override
    public final void onSuccess(XNetTag tag, String xNetJSON, NetResponse entity) {
        if ("NET_GET_DAILY_COMMENT".equals(tag.getName())) {
            if (entity instanceof DailyCommentBean) {
                List<DailyComment> newComments = ((DailyCommentBean) entity).value.dailyPaperPingLuns;
                // The empty placeholder shows only when the very first page is empty; an empty
                // later page just ends paging.
                if (offset == 0
                        && (newComments == null || newComments.size() == 0)) {
                    noCommentView.setVisibility(View.VISIBLE);
                } else {
                    if (newComments != null && newComments.size() != 0) {
                        // A page shorter than the page size of 10 is taken as the last one.
                        if (newComments.size() < 10) {
                            listView.setHasMore(false);
                        }
                        boolean isSame;
                        for (int i = 0; i < newComments.size(); i++) {
                            isSame = false;
                            for (int j = 0; j < comments.size(); j++) {
                                // Comments are matched by id, so a comment that shifted into a
                                // later page replaces its old copy.
                                if (newComments.get(i).id == comments.get(j).id) {
                                    comments.set(j, newComments.get(i));
                                    isSame = true;
                                    break;
                                }
                            }
                            if (!isSame) {
                                comments.add(newComments.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The offset grows by the full page size, matches included, for example 10
                        // after a first page of 10.
                        offset += newComments.size();
                    } else {
                        listView.setHasMore(false);
                    }
                }
            }
        } else if ("NET_SEND_DAILY_COMMENT".equals(tag.getName())) {
            if (entity instanceof SendDailyCommentBean) {
                SendDailyCommentBean sendComment = (SendDailyCommentBean) entity;
                DailyComment newComment = new DailyComment();
                newComment.id = sendComment.value.Id;
                newComment.content = commentInput.getText().toString();
                newComment.userName = UserManager.getInstance().getUser().uName;
                newComment.userId = UserManager.getInstance().getUser().uId;
                newComment.articleId = dailyId;
                newComment.zanNum = 0;
                newComment.userPicUrl = UserManager.getInstance().getUser().upicUrl;
                newComment.hasZan = false;
                // The server sends back only an id, so the author, picture and zan fields are
                // filled in locally. The time shows a fixed string.
                newComment.submitTimeString = getString(R.string.text_comment_replay_now_time);
                // Index 0 puts the new comment at the top. The offset is not changed for it.
                comments.add(0, newComment);
                adapter.notifyDataSetChanged();
                // Hides the empty placeholder in case this is the first comment.
                noCommentView.setVisibility(View.GONE);
                commentInput.setText("");
                AppUtils.setSoftInputVisible(commentInput, true);
                // The 100 ms delay lets the adapter change be laid out before the runnable runs.
                new Handler().postDelayed(new ScrollToTopRunnable(this), 100L);
                // Posts event code 22 with a null payload to the app-wide notifier after each
                // successful send.
                Notifier.getInstance().postEvent(
                        new EventMessage(22, null));
            }
        }
    }
}
