/*
 * Shows a conversation about one answer as a pull-to-refresh list, with a footer for the
 * question's adopt state. loadContent sends requests for the question, the answer and the
 * question's extras, and shows a loading dialog. Helper callbacks store the results through the
 * static setters and then call refreshComments, which runs finishLoad. Because pendingLoads starts
 * at 4, the list is first filled on the fourth finishLoad call. On that fill, rows for the
 * question, its extras and the answer are put above the loaded chats. addChat appends a new chat
 * and runs a send queue of audio, image and answer steps. release undoes the listener
 * registrations made in the constructor.
 */
package com.jalsania.obnotix.comment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Chat;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.QuestionEx;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdoptFooterAction;
import unnamed.AdoptFooterHolder;
import unnamed.AnswerAdoptListener3;
import unnamed.AnswerCallback;
import unnamed.AnswerListener;
import unnamed.AnswerLoadCallback2;
import unnamed.AnswerSender;
import unnamed.ChatAppreciateCallback;
import unnamed.ChatItemCallback;
import unnamed.ChatListAdapter2;
import unnamed.ChatQuestionCallback;
import unnamed.ChatRefreshListener;
import unnamed.ChatScrollToBottomTask;
import unnamed.ChatSendManager2;
import unnamed.CommentChatPresenter;
import unnamed.CommentLoadCallback;
import unnamed.CompletionCallback;
import unnamed.FileCache;
import unnamed.LoadingDialog2;
import unnamed.MessageTask;
import unnamed.QuestionRequestListener;
import unnamed.TaskNotificationHelper;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.ObnotixApi;

public class ChatView extends FrameLayout {
    private DSRefreshListViewWithRandom refreshListView;
    private ChatListAdapter2 adapter;

    private Answer answer;
    private Question question;
    private List<QuestionEx> questionExs;
    private List<Chat> extraChats;

    private Handler handler;
    /**
     * One shared task is posted with a 200 ms delay by every path that needs the list scrolled to
     * its end.
     */
    private Runnable scrollTask = new ChatScrollToBottomTask(this);

    private AnswerListener pageListener;
    private AnswerCallback answerListener;

    /**
     * Counts only real chats, either loaded pages or ones added through addChat. The question,
     * extra and answer rows are never counted. getChatOffset exposes this count as the paging
     * start.
     */
    private int chatCount; // 当前列表中聊天数目
    /**
     * Counts down once per finishLoad call. Its start value of 4 sets how many loads must report
     * before the first fill.
     */
    private int pendingLoads;
    private LoadingDialog2 loadingDialog;
    private boolean chatsLoaded; //是否已经load过首批聊天内容
    /**
     * Stays -1 until the answer row is inserted. After that, it is raised once for each row put
     * above the answer, so it keeps pointing at the answer.
     */
    private int insertIndex;
    private View footerView;
    private AdoptFooterHolder footerHolder;

    private CommentChatPresenter presenter;
    private CompletionCallback dispatchTouchCallback;

    public ChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.refreshListView = new DSRefreshListViewWithRandom(this.getContext());
        this.refreshListView.setRefreshListener(new ChatRefreshListener(this));
        this.refreshListView.setDivider(null);
        this.refreshListView.hideFooter();

        this.refreshListView.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                R.color.activity_background)));

        this.footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_chat_footer,
                null);
        this.footerView.setVisibility(GONE);
        this.refreshListView.addFooterView(this.footerView);
        ImageView footerImage = (ImageView) this.footerView.findViewById(R.id.imageView_chat_footer);
        this.footerHolder = new AdoptFooterHolder(footerImage);

        this.addView(this.refreshListView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.adapter = new ChatListAdapter2(getContext(), new ArrayList<Chat>());
        this.refreshListView.setAdapter(this.adapter);

        this.handler = new Handler();
        this.pageListener = new ChatItemCallback(this);
        // Both listeners are registered in the static FileCache, and release removes them again.
        FileCache.addPageListener(this.pageListener);
        this.answerListener = new AnswerAdoptListener3(this);
        FileCache.addAnswerListener(this.answerListener);
        this.chatCount = 0;

        this.pendingLoads = 4;
        this.loadingDialog = new LoadingDialog2(this.getContext());
        this.chatsLoaded = false;

        this.insertIndex = -1;

        // 采纳提问回调
        this.footerHolder.footerAction = new AdoptFooterAction(this);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context) {
        this(context, null, 0);
    }

    public void setCallback(CommentChatPresenter callback) {
        this.presenter = callback;
    }

    public final void addChat(Chat chat) {
        this.sendChat(chat, false);
    }

    /**
     * 发送chat
     */
    private void sendChat(Chat chat, boolean resend) {
        // A resend skips counting, adding and presenter reset, because the chat is already in the
        // list. Both paths still post the scroll and the sending notification.
        if (!resend) {
            this.chatCount++;
            this.adapter.addChat(chat);
            this.handler.postDelayed(this.scrollTask, 200);
            if (this.presenter != null) {
                this.presenter.resetState();
            }
        }
        this.handler.postDelayed(this.scrollTask, 200);
        new TaskNotificationHelper(this.getContext()).showSendingNotification(this.getContext().getString(R.string.text_discuss));

        //答案发送逻辑和追问发送逻辑
        ChatSendManager2 manager = new ChatSendManager2(this.getContext(), this.presenter);
        Answer currentAnswer = this.answer;
        manager.chat = chat;
        manager.audioSender.chat = chat;
        manager.imageSender.chat = chat;
        AnswerSender answerTask = manager.answerSender;
        answerTask.chat = chat;
        answerTask.answer = currentAnswer;
        // The queue is cleared and then filled in a fixed order. The audio step comes first if the
        // chat has local audio, then the image step if it has a local bitmap, and the answer step
        // always comes last. runNext starts the first queued step.
        if (manager.chat != null) {
            manager.callback.clear();
            if (manager.chat.getLocalAudioUrl() != null) {
                manager.callback.enqueue(manager.audioSender);
            }
            if (manager.chat.getLocalBitmap() != null) {
                manager.callback.enqueue(manager.imageSender);
            }
            manager.callback.enqueue(manager.answerSender);
            manager.callback.runNext();
        }
    }

    /**
     * The callback runs on every touch event, moves included, before normal dispatch. It does not
     * consume the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.dispatchTouchCallback != null) {
            this.dispatchTouchCallback.onComplete();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEventListener(CompletionCallback callback) {
        this.dispatchTouchCallback = callback;
    }

    // 更新采纳状态
    private void updateAdoptState(Answer ans, Question ques) {
        int state = -1;
        AdoptFooterHolder holder = this.footerHolder;

        if (ans == null || ques == null) {
            return;
        }

        if (ans != null && ques != null) {
            boolean adopted = ans.isAdopted;
            boolean asked = ques.isAdopted();
            boolean appreciated = ans.appreciated;
            if (!asked) {
                state = 0;
            } else if (adopted) {
                state = 1;
            } else if (asked && !appreciated) {
                state = 2;
            } else if (appreciated) {
                state = 3;
            }
        }
        holder.position = state;
        int iconRes = holder.stateIcons.get(holder.position);
        // A zero resource id leaves the current footer icon unchanged.
        if (iconRes != 0) {
            holder.imageView.setImageResource(iconRes);
        }
    }

    /**
     * These static members let helper classes reach this view's private state and methods.
     */
    public static void addChat(ChatView view, Chat chat, boolean resend) {
        view.sendChat(chat, resend);
    }

    public static void refreshComments(ChatView view, boolean scrollToBottom, boolean append) {
        view.finishLoad(scrollToBottom, append);
    }

    public static DSRefreshListViewWithRandom getListView(ChatView view) {
        return view.refreshListView;
    }

    public static ChatListAdapter2 getChatAdapter(ChatView view) {
        return view.adapter;
    }

    public static Answer getAnswer(ChatView view) {
        return view.answer;
    }

    public static void setAnswer(ChatView view, Answer answer) {
        view.answer = answer;
    }

    public static Question getQuestion(ChatView view) {
        return view.question;
    }

    public static void setQuestion(ChatView view, Question question) {
        view.question = question;
    }

    public static List<QuestionEx> getQuestionExs(ChatView view) {
        return view.questionExs;
    }

    public static void setQuestionExs(ChatView view, List<QuestionEx> questionExs) {
        view.questionExs = questionExs;
    }

    /**
     * Stores the loaded page; finishLoad then adds it to the list.
     */
    public static void appendChats(ChatView view, List<Chat> chats) {
        view.extraChats = chats;
    }

    public static int getChatOffset(ChatView view) {
        return view.chatCount;
    }

    public static int getLocatedPosition(ChatView view) {
        return view.insertIndex;
    }

    public static View getFooterView(ChatView view) {
        return view.footerView;
    }

    public static AdoptFooterHolder getAdoptFooter(ChatView view) {
        return view.footerHolder;
    }

    public static CommentChatPresenter getPresenter(ChatView view) {
        return view.presenter;
    }

    public static void showAnswer(ChatView view) {
        FileCache.showAnswer(view.getContext(), view.answer, null);
    }

    public static void recommendAppreciate(ChatView view) {
        Context context = view.getContext();
        Answer ans = view.answer;
        MessageTask task = new MessageTask("NET_RECOMMEND_APPRECIATE_XUEBA", context, R.string.text_please_wait);
        ChatAppreciateCallback callback = new ChatAppreciateCallback(view);
        ObnotixApi.appreciateAnswer(task, ans.qId, ans.aId, callback);
    }

    public static void loadChatsPage(ChatView view, int start, int count, boolean previous,
                                     boolean requestComment) {
        // Does nothing until the answer has loaded. The previous flag only changes which callback
        // behaviour is used.
        if (view.answer != null) {
            TipsXNetTag tag;
            if (previous) {
                tag = new TipsXNetTag("GET_CHATS", view.getContext());
            } else {
                tag = new TipsXNetTag("GET_CHATS", view.getContext());
            }
            CommentLoadCallback callback = new CommentLoadCallback(view, previous, requestComment);
            ObnotixApi.getComments(tag, callback, view.answer.getAnswerId(),
                    view.answer.getQuestionId(), start, count);
        }
    }

    /**
     * The second null check under the lock makes sure the dialog is dismissed once, whether this
     * or finishLoad gets there first. Setting it to null makes later calls skip it.
     */
    public static void dismissLoading(ChatView view) {
        if (view.loadingDialog != null) {
            synchronized (view.loadingDialog) {
                if (view.loadingDialog != null) {
                    view.loadingDialog.dismiss();
                    view.loadingDialog = null;
                }
            }
        }
    }

    /**
     * All three requests run asynchronously. Each response reaches finishLoad through
     * refreshComments.
     */
    public final void loadContent(int ansId, String qId) {
        TipsXNetTag tipsTag = new TipsXNetTag("GET_QUESTION", this.getContext());
        QuestionRequestListener queslistener = new QuestionRequestListener(this);
        ObnotixApi.getQuestion(tipsTag, qId, queslistener);

        TipsXNetTag tipsXNetTag = new TipsXNetTag("GET_ANSWER", this.getContext());
        AnswerLoadCallback2 callback = new AnswerLoadCallback2(this);
        ObnotixApi.getAnswerDetail(tipsXNetTag, callback, qId, ansId);

        TipsXNetTag tag = new TipsXNetTag("GET_QUESITON_EX", this.getContext());
        ChatQuestionCallback questionCallback = new ChatQuestionCallback(this);
        ObnotixApi.getQuestionExs(tag, qId, 0, 4, questionCallback);

        this.loadingDialog.show();
    }

    /**
     * 每部分数据载入完成时调用，全部载入完成后填充聊天列表
     *
     * @param append 为true时聊天内容追加到列表末尾，否则插入到列表最前面
     */
    private synchronized void finishLoad(boolean scrollToBottom, boolean append) {
        // The count is never reset, so once it reaches zero every later call, such as for a later
        // page, runs the full body below.
        this.pendingLoads--;
        if (this.pendingLoads <= 0) {
            // The presenter is refreshed with the answer and question only until the first fill
            // has happened.
            if (this.presenter != null && !this.chatsLoaded) {
                this.presenter.refresh(this.answer, this.question);
            }

            if (this.extraChats != null && this.extraChats.size() > 0) {
                List<Chat> chats = this.extraChats;
                // Chats from a previous page are inserted one by one at their own index, which
                // keeps their order. For example, A, B, C stays A, B, C above the list.
                this.chatCount += chats.size();
                for (int i = 0; i < chats.size(); i++) {
                    // Appending adds to the end. Otherwise chat i goes to index i, so a page keeps
                    // its order above the existing rows.
                    if (append) {
                        this.adapter.addChat(chats.get(i));
                    } else {
                        this.adapter.insertChat(i, chats.get(i));
                    }
                }
                if (scrollToBottom) { // 加载完成后滚动到底部
                    this.handler.postDelayed(this.scrollTask, 200);
                }
            }

            // 如果第一次不能加载出十条聊天内容， 把回答当做第一条聊天
            if (!this.chatsLoaded && this.extraChats != null && this.extraChats.size() < 10) {
                if (this.answer != null) {
                    // 把语音回答变成语音聊天
                    Chat chat = new Chat();
                    chat.setUserId(this.answer.uId);
                    chat.setImageUrl(this.answer.getImgUrl());
                    chat.setContent(this.answer.getContent());
                    chat.setAvatarUrl(this.answer.getAvatarUrl());
                    chat.setUserName(this.answer.getUserName());
                    chat.setSubTimeString(this.answer.submitTimeString);
                    chat.setAnswer(this.answer);
                    if (this.answer.voice != null) {
                        chat.setAudioUrl(this.answer.voice.voiceUrl);
                        chat.setAudioLength(this.answer.voice.voiceSeconds);
                    }

                    // The answer row goes in first at index 0. Each later insert at 0 pushes it
                    // down.
                    this.adapter.insertChat(0, chat);
                    this.insertIndex = 0;
                }

                if (this.question != null && this.questionExs != null) {
                    // 倒序插入追问，使其排在回答前面
                    for (int i = this.questionExs.size() - 1; i >= 0; i--) {
                        Chat chat = new Chat();
                        chat.setUserId(this.question.uId);
                        chat.setContent(this.questionExs.get(i).content);
                        chat.setImageUrl(this.questionExs.get(i).imgUrl);
                        chat.setAvatarUrl(this.question.getUpicUrl());
                        chat.setUserName(this.question.getUName());
                        chat.setSubTimeString(this.question.submitTimeString);
                        chat.setQuestionEx(this.questionExs.get(i), question.qiPaoId);

                        this.adapter.insertChat(0, chat);

                        this.insertIndex++;
                    }
                }

                // 把提问内容加入到第一条
                if (question != null) {
                    Chat chat = new Chat();
                    chat.setUserId(this.question.uId);
                    chat.setContent(this.question.getContent());
                    chat.setImageUrl(this.question.getImgUrl());
                    chat.setAvatarUrl(this.question.getUpicUrl());
                    chat.setUserName(this.question.getUName());
                    chat.setSubTimeString(question.submitTimeString);
                    chat.setQuestion(question);

                    this.adapter.insertChat(0, chat);
                    this.insertIndex++;
                }
                // Setting this flag only here keeps the top rows from being added twice.
                this.chatsLoaded = true;
            }

            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }

            // footer view
            boolean isMyQuestion = false;
            Question curQuestion = this.question;
            if (curQuestion != null) {
                isMyQuestion = UserManager.getInstance().getUser().uId.equals(curQuestion.uId);
            }
            if (isMyQuestion) {
                this.footerView.setVisibility(View.VISIBLE);
                updateAdoptState(answer, question);
            }

            if (scrollToBottom) {
                this.handler.postDelayed(this.scrollTask, 200);
            }
        }
    }

    /**
     * Must be called when the view is no longer used, so the adapter and FileCache stop calling
     * back into it.
     */
    public final void release() {
        this.adapter.unregisterListeners();
        FileCache.removePageListener(this.pageListener);
        FileCache.removeAnswerListener(this.answerListener);
    }
}
