/*
 * Shows a whole teacher-answer conversation as one list. The question view and answer header are
 * list headers, chat rows come from ChatListAdapter, and an adopt prompt and a footer are list
 * footers. Chats are requested from ObnotixApi 15 at a time, using the adapter count as the
 * offset, and a page shorter than 15 marks the list ready. Before that, addChat drops chats, and
 * addLocalChatWithTime keeps its chat in pendingChat until onLoadComplete adds it. Static
 * accessors expose private state to helper classes such as the callbacks and listeners.
 */
package com.jalsania.obnotix.answer.teacher;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Chat;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRefresher;
import unnamed.AnswerRefreshListener;
import unnamed.ChatListAdapter;
import unnamed.ChatLoadFinishRunnable;
import unnamed.CompletionCallback;
import unnamed.ScrollToBottomRunnable;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.VipChatLoadCallback;
import unnamed.ObnotixApi;

public class TeacherAnswerView extends FrameLayout
{
    private DSRefreshListViewWithRandom listView;

    private TeacherAnswerQuesitonView questionView;
    private TeacherAnswerHeaderView headerView;
    private ChatListAdapter chatAdapter;
    private List<Chat> chatList;
    private View adoptPromptView;

    // Local chat kept until the chat list has finished loading
    private Chat pendingChat;
    /**
     * Called on every touch event this view dispatches, before normal dispatch.
     */
    private CompletionCallback touchListener;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler();

    /**
     * Becomes true only in onLoadComplete and is never set back to false here.
     */
    private boolean listReady = false;

    /**
     * -1 means no answer has been shown yet; only showAnswer changes it.
     */
    private int answerId = -1;

    private String questionId;

    private Question question;

    public TeacherAnswerView(Context context)
    {
        this(context, null);
    }

    public TeacherAnswerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TeacherAnswerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        listView = new DSRefreshListViewWithRandom(getContext());

        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        listView.setDivider(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        listView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        listView.setDragable(false);
        addView(listView, listParams);

        chatList = new ArrayList<Chat>();
        questionView = new TeacherAnswerQuesitonView(getContext());
        headerView = new TeacherAnswerHeaderView(getContext());

        chatAdapter = new ChatListAdapter(chatList, getContext());

        // Headers and footers are added before setAdapter, which older ListView versions require.
        // Row order is question, answer header, chats, adopt prompt, then footer.
        listView.addHeaderView(questionView);
        listView.addHeaderView(headerView);


        View footer = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_footer, null);

        adoptPromptView = LayoutInflater.from(getContext()).inflate(R.layout.answer_vip_adopt_prompt, null);

        listView.addFooterView(adoptPromptView);
        listView.addFooterView(footer);


        listView.setAdapter(chatAdapter);

        listView.setRefreshListener(new AnswerRefreshListener(this));
    }

   public static void requestVipChats(TeacherAnswerView vipAnswerView)
   {
       // The offset is the adapter's current count and the page size is 15, so after two full
       // pages the request starts at 30. questionId and answerId are sent as they are, which means
       // null and -1 before bindQuestion and showAnswer have run.
       ObnotixApi.getTeacherReplyList(new TipsXNetTag("GET_VIP_CHAT", vipAnswerView.getContext()), new VipChatLoadCallback(vipAnswerView), vipAnswerView.questionId, vipAnswerView.answerId,vipAnswerView.chatAdapter.getCount(), 15);
   }

    public final void addChat(Chat chat)
    {
        // Before the list is ready the chat is dropped, not queued as pendingChat.
        if (listReady)
        {
            chatList.add(chat);
            chatAdapter.notifyDataSetChanged();

            scrollToBottomDelayed();
        }
    }

    public final void hideSolvedBadge()
    {
        questionView.hideSolved();
    }

    public final void showSolvedText(int resId)
    {
        questionView.showSolvedText(resId);
    }

    public void setAdoptPromptVisibility(int adoptPromptVisibility)
    {
        // The prompt is only shown once there is an answer
        if (adoptPromptVisibility == View.VISIBLE)
        {
            // answerId is set only in showAnswer, so a VISIBLE request made before an answer is
            // shown has no effect.
            if (answerId != -1)
            {
                adoptPromptView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            adoptPromptView.setVisibility(adoptPromptVisibility);
        }
    }

    /**
     * question must be non-null. The id and object saved here are later read by requestVipChats
     * and by the no-answer branch of showAnswer.
     */
    public final void bindQuestion(Question question)
    {
        questionId = question.id;
        this.question = question;

        chatAdapter.setQuestion(question);

        questionView.bindQuestion(question);
    }

    public final void showAnswer(final Answer answer, TeacherInfo teacherInfo, final ActivityRefresher activityRefresher, int grade, long currentTime)
    {
        // For a null answer this reads question.submitTime, so bindQuestion must come first. The
        // state view is shown, the success runnable is registered, the view is started, and the
        // loading footer is hidden.
        if (answer == null)
        {
            headerView.showState();

            headerView.setOnStateSuccessCallback(new ChatLoadFinishRunnable(this, activityRefresher));

            headerView.setStateInfo(question.submitTime, question.id, grade, currentTime);

            listView.hideFooter();
        }
        else
        {
            // From here on, chat requests use this answer id and the adopt prompt may be shown.
            answerId = answer.aId;

            chatAdapter.setTeacherMode(answer.isTeacher);
            chatAdapter.setTeacherUserId(answer.uId);
            chatAdapter.setTeacherInfo(teacherInfo);

            // Long-press copy is offered only when the logged-in user asked the question. Any null
            // along the chain makes it false.
            boolean showLongClick = question != null
                                    && question.wenTiUserId != null
                                    && UserManager.getInstance().getUser() != null
                                    && question.wenTiUserId.equals(UserManager.getInstance().getUser().uId);

            headerView.bindAnswer(answer, teacherInfo, showLongClick);
            headerView.showAnswerLayout();
        }
    }

    public final void appendChats(List<Chat> chatList)
    {
        if (chatList != null)
        {
            // A page under 15, including an empty one, is taken as the last page. onLoadComplete
            // runs before this page is appended, so a pending local chat ends up above these rows:
            // with a pending chat and 3 loaded rows, the order is pending, then the 3. A full page
            // of 15 does not mark the list ready.
            if (chatList.size() < 15)
            {
                onLoadComplete();
            }

            for (Chat chat : chatList)
            {
                this.chatList.add(chat);
            }

            chatAdapter.notifyDataSetChanged();

            scrollToBottomDelayed();
        }
        else
        {
            // A null page only hides the footer and leaves listReady false.
            listView.hideFooter();
        }
    }

    private void scrollToBottomDelayed()
    {
        // Each call posts its own runnable, so several quick changes queue several scrolls, each
        // 200 ms after its call.
        handler.postDelayed(new ScrollToBottomRunnable(this), 200);
    }

    public static void completeLoading(TeacherAnswerView teacherAnswerView)
    {
        teacherAnswerView.onLoadComplete();
    }

    private void onLoadComplete()
    {
        // Setting listReady lets addChat and addLocalChatWithTime add rows directly from now on.
        listReady = true;
        listView.hideFooter();
        // Adds the chat typed while the list was loading, then clears the slot.
        if (pendingChat != null)
        {
            chatList.add(pendingChat);
            pendingChat = null;
            chatAdapter.notifyDataSetChanged();
            scrollToBottomDelayed();
        }
    }

    public final void resetContent()
    {
        // Unregisters the adapter's listener, then stops the header's state view.
        chatAdapter.unregisterListener();
        if (headerView != null)
        {
            headerView.updateState();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (touchListener != null)
        {
            touchListener.onComplete();
        }

        // The callback runs for every event, such as down, move and up, not once per gesture, and
        // it never consumes the event.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empty or null content is ignored. Before the list is ready, only the latest chat is kept:
     * two calls give one pending chat, the second.
     */
    public final void addLocalChatWithTime(String content, String timeString)
    {
        if (!TextUtils.isEmpty(content))
        {
            pendingChat = new Chat();
            pendingChat.setContent(content);

            pendingChat.setMyChat();
            pendingChat.setSubTimeString(timeString);

            if (listReady)
            {
                chatList.add(pendingChat);

                scrollToBottomDelayed();
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds the row at once whatever listReady is, with a string-resource time. Setting pendingChat
     * to null afterwards also drops any chat still waiting from addLocalChatWithTime.
     */
    public final void addLocalChat(String content)
    {
        pendingChat = new Chat();
        pendingChat.setContent(content);

        pendingChat.setMyChat();

        pendingChat.setSubTimeString(R.string.text_comment_replay_now_time);

        chatList.add(pendingChat);

        chatAdapter.notifyDataSetChanged();

        scrollToBottomDelayed();
        pendingChat = null;
    }

    public static DSRefreshListViewWithRandom getListView(TeacherAnswerView teacherAnswerView)
    {
        return teacherAnswerView.listView;
    }

    public static TeacherAnswerHeaderView getHeaderView(TeacherAnswerView teacherAnswerView)
    {
        return teacherAnswerView.headerView;
    }

    public void setOnDispatchTouchEventListener(CompletionCallback completionCallback)
    {
        touchListener = completionCallback;
    }

    public static String getQuestionId(TeacherAnswerView teacherAnswerView)
    {
        return teacherAnswerView.questionId;
    }

    public static ChatListAdapter getChatAdapter(TeacherAnswerView teacherAnswerView)
    {
        return teacherAnswerView.chatAdapter;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it bypass
     * notifyDataSetChanged.
     */
    public static List getChatList(TeacherAnswerView teacherAnswerView)
    {
        return teacherAnswerView.chatList;
    }
}
