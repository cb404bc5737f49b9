/*
 * Shows the locally stored broadcast messages in a refreshable list, newest ordering decided by
 * the messages' own comparison. onCreate builds the list, loads every stored broadcast message
 * into Message rows, then moves all unread ids into the read set, saves the store and posts event
 * 2. Row taps pick a destination screen from the message type, and reloadMessages lets the refresh
 * listener rebuild the list from the store.
 */
package com.jalsania.obnotix.qunfa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.comment.CommentChatActivity;
import com.jalsania.obnotix.eos.answer.AnswerActivity;
import com.jalsania.obnotix.network.entity.BroadcastMsg;
import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.network.entity.MessageMap;
import com.jalsania.obnotix.user.friend.FriendActivity;
import com.jalsania.obnotix.user.messagebox.MessageBoxView;
import com.jalsania.obnotix.user.messagebox.MsgHeaderView;
import com.jalsania.obnotix.user.messagebox.MsgView;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.jalsania.obnotix.webview.WebViewActivity;
import com.jalsania.obnotix.wendou.MyItemsActivity;
import com.ccxz.dadsa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.BroadcastMsgStore;
import unnamed.EntranceActivityHelper;
import unnamed.EventMessage;
import unnamed.LoadMoreScrollListener;
import unnamed.MessageHeaderFactory;
import unnamed.MessageListAdapter;
import unnamed.Notifier;
import unnamed.QunfaLoadingListener;
import unnamed.QunfaRefreshListener;
import unnamed.RequestTagBuilder;
import unnamed.UserManager;

public class QunfaMessageDetailActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleView;
    private Button backButton;
    private DSRefreshListViewWithRandom messageList;
    private MessageListAdapter messageAdapter;
    private List<Message> messages = new ArrayList<Message>();
    /**
     * Fixed box type that selects the title string and the header view.
     */
    private int msgBoxType = 3;
    private MsgHeaderView headerView;
    /**
     * Public so that code outside the class, such as the loading listener built with this, can
     * reach it.
     */
    public TextView noMessageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        titleView = (TextView) findViewById(R.id.textView_message_detail_title);
        backButton = (Button) findViewById(R.id.button_message_detail_back);
        messageList = (DSRefreshListViewWithRandom) findViewById(R.id.listView_message_detail);
        noMessageView = (TextView) findViewById(R.id.textView_no_message);
        findViewById(R.id.relativeLayout_message_detail);

        backButton.setOnClickListener(this);

        int index = 0;
        // Finds the position of msgBoxType in MessageBoxView.moduleTypes to pick the matching
        // title; if several match, the last one wins, and with no match the first title is used.
        for (int i = 0; i < MessageBoxView.moduleTypes.length; i++) {
            if (msgBoxType == MessageBoxView.moduleTypes[i]) {
                index = i;
            }
        }
        String[] modules = getResources().getStringArray(R.array.message_box_types);
        String module = modules[index];
        titleView.setText(module);

        backButton.setText(R.string.text_message);

        MessageHeaderFactory factory = new MessageHeaderFactory(this);
        // The factory may return null for this box type, in which case no header is added.
        headerView = factory.createHeaderView(msgBoxType);
        if (headerView != null) {
            messageList.addHeaderView(headerView);
            if (headerView != null) {
                // The header is added but hidden until something else makes it visible.
                headerView.setVisibility(View.GONE);
            }
        }

        messageList.hideFooter();
        // The adapter keeps the messages list itself, so showMessages refills that same list
        // instead of replacing it.
        messageAdapter = new MessageListAdapter(messages);
        messageList.setAdapter(messageAdapter);
        messageList.setOnItemClickListener(this);
        messageList.setRefreshListener(new QunfaRefreshListener(this));

        messageList.setDsReFreshStatusChangerListener(new QunfaLoadingListener(this));
        messageList.setOnScrollListener(new LoadMoreScrollListener());

        RequestTagBuilder tagBuilder = new RequestTagBuilder();
        tagBuilder.url = "msgBox_" + UserManager.getInstance().getUser().uId + "_" + msgBoxType;
        tagBuilder.context = getApplicationContext();
        // 加载群发消息
        loadMessages();

        BroadcastMsgStore msgStore = BroadcastMsgStore.getInstance();
        // 把未读消息列表，添加到已读消息列表
        msgStore.readMsgs.addAll(msgStore.unreadMsgs);
        // 清空未读消息列表
        msgStore.unreadMsgs = new HashSet<>();
        // 保存一下
        msgStore.save();
        Notifier.getInstance().postEvent(new EventMessage(2));

        Log.i("Qunfa","getUnReadBroadcastMsgs().size():" + msgStore.unreadMsgs.size());
    }

    /**
     * Static entry point that lets other code rebuild the list from the store.
     */
    public static void reloadMessages(final QunfaMessageDetailActivity activity) {
        activity.loadMessages();
    }

    /**
     * Converts each stored broadcast message into a Message row in module 3, copying its type,
     * title, content and image URL, and formatting its begin time as month and day.
     */
    private void loadMessages() {
        // 加载群发消息
        BroadcastMsgStore msgStore = BroadcastMsgStore.getInstance();
        List<Message> temp = new ArrayList<Message>();

        Object[] os = msgStore.allMsgs.toArray();
        // Sorting an Object array uses the natural order of BroadcastMsg, so that class must
        // implement Comparable or this throws ClassCastException.
        Arrays.sort(os);

        for (int i = 0; i < os.length; i++) {
            BroadcastMsg broadcastMsg = (BroadcastMsg) os[i];
            Message msg = new Message();
            msg.mapMsg = new MessageMap();
            msg.msgTypeId = broadcastMsg.getMsgTypeId();
            msg.msgTitle = broadcastMsg.getMsgTitle();
            msg.mapMsg.content = broadcastMsg.getMsgContent();
            msg.mapMsg.imgUrl = broadcastMsg.getMsgImgUrl();
            msg.msgModuleId = 3;
            msg.msgSendTimeString = new SimpleDateFormat("MM月dd日")
                    .format(broadcastMsg.getBeginTime());
            temp.add(msg);
        }

        boolean nowOrHistory = true;
        showMessages(temp, nowOrHistory);
    }

    /**
     * Replaces the contents of the adapter's backing list, notifies the adapter and then triggers
     * the list's default refresh.
     */
    private void showMessages(final List<Message> src, final boolean nowOrHistory) {
        messages.clear();
        for (int i = 0; i < src.size(); i++) {
            Message message = src.get(i);
            messages.add(message);
        }
        messageAdapter.notifyDataSetChanged();
        messageList.runDefaultRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_message_detail_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int phsc = messageList.getHeaderViewsCount();
        // Header rows come first in the list positions, so the header count is subtracted; a tap
        // on the hidden header gives a negative value and is ignored.
        position -= phsc;
        if (position >= 0 && position < messages.size()) {
            Message message = messages.get(position);
            ((MsgView) view).setUnReadNum(0);
            // For type 13 the switch below is entered with 13, so its case 13 branch decides the
            // screen.
            if (message.msgTypeId == 13) {
                switch (message.msgTypeId) {
                    case 11:
                    case 19:
                        openVipAnswer(message.mapMsg.qId);
                        break;
                    case 18: {
                        Intent intent = new Intent(this, CommentChatActivity.class);
                        intent.putExtra("KEY_ANSWER_ID", message.mapMsg.aId);
                        intent.putExtra("KEY_QUESTION_ID", message.mapMsg.qId);
                        intent.putExtra("key_from_msg_separate_question", true);
                        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getResources()
                                .getString(R.string.text_back));
                        startActivity(intent);
                    }
                        break;
                    case 13:
                        // A mapMsg type of 2 opens the VIP answer screen; any other value opens
                        // the regular answer screen.
                        if (message.mapMsg.type == 2) {
                            openVipAnswer(message.mapMsg.qId);
                        } else {
                            openAnswer(message.mapMsg.qId);
                        }
                        break;
                    case 22: {
                        Intent intent = new Intent();
                        intent.setClass(this,
                                com.jalsania.obnotix.eos.answer.AnswerActivity.class);
                        intent.putExtra("KEY_QUESTION_ID", message.mapMsg.qId);
                        startActivity(intent);
                    }
                        break;
                    default:
                        openAnswer(message.mapMsg.qId);
                        break;
                }
            } else if (message.msgTypeId == 14) {
                // 打开好友界面
                FriendActivity.start(this, 1);

            } else if (message.msgTypeId == 2) {
                // 打开活动界面
                if (TextUtils.isEmpty(message.mapMsg.linkUrl)) {
                    EntranceActivityHelper.openActivity(this);
                } else {
                    WebViewActivity.start(this, "活动", message.mapMsg.linkUrl);
                }
            } else if (message.msgTypeId == 23) {
                startActivity(new Intent(this, MyItemsActivity.class));
            }

        }
    }

    private void openVipAnswer(String questionId) {
        Intent intent = new Intent(this, VIPAnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", questionId);
        startActivity(intent);
    }

    /**
     * Opens the answer screen from the answer package, not the imported eos one, and passes the
     * current user's name and id along with the question id.
     */
    private void openAnswer(String questionId) {
        Intent intent = new Intent(this, com.jalsania.obnotix.answer.AnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", questionId);
        intent.putExtra("KEY_QUESTION_USERNAME", UserManager.getInstance()
                .getUser().uName);
        intent.putExtra("KEY_USER_ID", UserManager.getInstance().getUser().uId);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getString(R.string.text_back));
        startActivity(intent);
    }
}
