package com.jalsania.obnotix.user.messagebox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.comment.CommentChatActivity;
import com.jalsania.obnotix.eos.answer.OcrAnswerCordovaActivity;
import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.network.entity.MessageBoxBean;
import com.jalsania.obnotix.user.friend.FriendActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.jalsania.obnotix.webview.WebViewActivity;
import com.jalsania.obnotix.wendou.MyItemsActivity;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheUtil;
import unnamed.EntranceActivityHelper;
import unnamed.ErrorReporter;
import unnamed.LoadMoreScrollListener;
import unnamed.MessageDetailCallback;
import unnamed.MessageHeaderFactory;
import unnamed.MessageListAdapter;
import unnamed.MessageReadCallback;
import unnamed.RefreshCallback;
import unnamed.RefreshListener2;
import unnamed.RefreshStatusListener;
import unnamed.RequestTagBuilder;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.ObnotixApi;

/**
 * Lists one message module's messages page by page, with a cached first view and per-type click
 * routing.
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView titleView;
	private Button backButton;
	private DSRefreshListViewWithRandom listView;
	private MessageListAdapter adapter;
	private MsgHeaderView headerView;
	private RequestTagBuilder messageLoader;
	private boolean willRefresh;

	private List<Message> messages;
	private int pageSize = 20;
	public TextView emptyView;

	public int moduleId = 0;
	private SparseBooleanArray readIds;

	public MessageDetailActivity() {
		messages = new ArrayList<Message>();
		readIds = new SparseBooleanArray();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			// Without the extra, moduleId stays 0, which the load and refresh methods treat as "do
			// nothing".
			moduleId = intent.getIntExtra("KEY_MSG_MODULE", moduleId);
			// Defaults to refreshing from the network unless the caller explicitly passed false.
			willRefresh = intent.getBooleanExtra("KEY_WILL_REFRESH", true);
		}
		setContentView(R.layout.activity_message_detail);
		titleView = (TextView) findViewById(R.id.textView_message_detail_title);
		backButton = (Button) findViewById(R.id.button_message_detail_back);
		listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_message_detail);
		emptyView = (TextView) findViewById(R.id.textView_no_message);
		findViewById(R.id.relativeLayout_message_detail);
		backButton.setOnClickListener(this);

		// An unknown module falls back to index 0's title.
		int titleIndex = 0;
		for (int i = 0; i < MessageBoxView.moduleTypes.length; i++) {
			if (moduleId == MessageBoxView.moduleTypes[i]) {
				titleIndex = i;
			}
		}
		titleView.setText(getResources().getStringArray(R.array.message_box_types)[titleIndex]);
		backButton.setText(R.string.text_message);
		headerView = new MessageHeaderFactory(this).createHeaderView(moduleId);
		if (headerView != null) {
			listView.addHeaderView(headerView);
			hideHeader();
		}
		listView.hideFooter();
		adapter = new MessageListAdapter(messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setRefreshListener(new RefreshListener2(this));
		listView.setDsReFreshStatusChangerListener(new RefreshStatusListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener());

		RequestTagBuilder builder = new RequestTagBuilder();
		// Cache key is per user and per module, so one user's cached list is never shown for
		// another account or module.
		builder.url = "msgBox_" + UserManager.getInstance().getUser().uId + "_" + moduleId;
		builder.context = getApplicationContext();
		messageLoader = builder;
	}

	@Override
	public void onAttachedToWindow() {
		if (moduleId != 9) {
			MessageBoxBean localMessage = CacheUtil.getObject(messageLoader.url, MessageBoxBean.class);
			if (localMessage != null) {
				// Cached messages are shown as already read, clearing their unread highlight.
				for (Message msg : localMessage.value.msgMms) {
					msg.unReadedNum = 0;
				}
			}
			// Shows the cache only when refresh was turned off and a cache exists; otherwise
			// starts a pull-to-refresh load.
			if (!willRefresh && localMessage != null) {
				appendMessages(localMessage.value.msgMms, true);
			} else {
				listView.showRefreshing();
			}
		}else{
            listView.showRefreshing();
        }
		super.onAttachedToWindow();
	}

	public static void markModuleRead(MessageDetailActivity view) {
		List<Integer> moduleIds = new ArrayList<Integer>();
		moduleIds.add(view.moduleId);

		MessageReadCallback messageReadCallback = new MessageReadCallback(view);
		ObnotixApi.readMessagesByModules(new XNetTag("readMsgByModuleIds4a4"), moduleIds, messageReadCallback);
	}

	public static void loadMore(MessageDetailActivity view) {
		if (view.moduleId != 0) {
			// Asks for one more than a page; appendMessages uses the extra item only to decide
			// whether more pages exist.
			ObnotixApi.getMessageBox(view.messageLoader.buildTag(), view.moduleId, 0, view.pageSize + 1, new MessageDetailCallback(view));
		}
	}

	public static void refreshMessages(MessageDetailActivity view) {
		if (view.moduleId == 9) {
			view.listView.sendLoadingMessage();
			view.listView.hideFooter();
		}
		if (view.moduleId != 0) {
			// Offset is the number of messages already held, so each call fetches the next page.
			ObnotixApi.getMessageBox(new TipsXNetTag("msgBox", view.getApplicationContext()), view.moduleId, view.messages.size(), view.pageSize + 1, new RefreshCallback(view));
		}
	}

	public final void reportLoadError(Throwable e) {
		String pageId = "";
		switch (moduleId) {
			case 1:
				pageId = "9032";
				break;
			case 3:
				pageId = "9044";
				break;
			case 5:
				pageId = "9040";
				break;
			case 7:
				pageId = "9036";
				break;
			case 8:
				pageId = "9042";
				break;
		}
		// Errors for modules without a mapped page id, such as 9, are not reported.
		if (!pageId.equals("")) {
			ErrorReporter.report(e, pageId, "");
		}
	}

	public final void appendMessages(List<Message> msgs, boolean reload) {
		if (reload) {
			messages.clear();
			readIds.clear();
		}

		// Receiving pageSize + 1 items (21 with the default 20) means another page exists: the
		// extra item is dropped and the load-more footer shown.
		if (msgs.size() == pageSize + 1) {
			msgs.remove(msgs.size() - 1);
			listView.showFooter();
		} else {
			listView.hideFooter();
		}

		for (int i = 0; i < msgs.size(); i++) {
			Message message = msgs.get(i);
			// readIds removes duplicates by msgId, so overlapping pages do not repeat entries; a
			// reload clears it first.
			if (!readIds.get(message.msgId)) {
				readIds.put(message.msgId, true);
				messages.add(message);
			}
		}
		if (messages.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			hideHeader();
			listView.hideFooter();
		} else {
			emptyView.setVisibility(View.GONE);

			if (headerView != null) {
				headerView.refresh();
				headerView.setVisibility(View.VISIBLE);
			}
		}
		adapter.notifyDataSetChanged();
		// A reload ends the refresh animation; an appended page ends the load-more state instead.
		if (reload) {
			listView.runDefaultRefresh();
		} else {
			listView.sendLoadingMessage();
		}
	}

	private void hideHeader() {
		if (headerView != null) {
			headerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_message_detail_back:
				finish();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		// List positions include header rows, so they are shifted back before indexing messages.
		int index = position - this.listView.getHeaderViewsCount();
		if (index >= 0 && index < messages.size()) {
			Message message = messages.get(index);
			((MsgView) view).setUnReadNum(0);
			boolean opened = false;

			// A message with a forced URL always opens that page, ignoring its module and type
			// routing.
			if (!TextUtils.isEmpty(message.forceVisitUrl)) {
				OcrAnswerCordovaActivity.start(this,message.forceVisitUrl, "小问推荐", false);
				opened = true;
			}
			if (!opened) {
				switch (message.msgModuleId) {
					case 1:
						//答我的
						openMessageTarget(message);
						break;
					case 3:
						if(message.msgTypeId == 13){
							openMessageTarget(message);
						}else if(message.msgTypeId == 14){
							FriendActivity.start(this, 1);
						}else if(message.msgTypeId == 2){
							//活动跳转
							if(TextUtils.isEmpty(message.mapMsg.linkUrl)){
								EntranceActivityHelper.openActivity(this);
							}else{
								WebViewActivity.start(this, "活动", message.mapMsg.linkUrl);
							}

						}else if(message.msgTypeId == 23){
							Intent prizeIntent = new Intent(this, MyItemsActivity.class);
							startActivity(prizeIntent);
						}
						break;
					case 5:
						if (message.msgTypeId == 17) {
							Intent intent = new Intent(this, AnswerActivity.class);
							intent.putExtra("KEY_QUESTION_ID", message.mapMsg.qId);
							intent.putExtra("KEY_QUESTION_USERNAME", message.mapMsg.qUserName);
							intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getResources().getString(R.string.text_back));
							startActivity(intent);
						} else {
							openCommentChat(message, false);
						}
						break;
					case 7:
						Intent intent = new Intent(this, AnswerActivity.class);
						intent.putExtra("KEY_QUESTION_ID", message.mapMsg.qId);
						intent.putExtra("KEY_QUESTION_USERNAME", message.mapMsg.senderName);
						intent.putExtra("KEY_USER_ID", message.mapMsg.senderId);
						intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getResources().getString(R.string.text_back));
						startActivity(intent);
						break;
					case 8:
						Intent circleIntent = new Intent(this,CircleDetailActivity.class);
                        circleIntent.putExtra("key_circle_id", message.mapMsg.topicId);
						circleIntent.putExtra("key_locationed_floor",message.mapMsg.cmmFloorNum);
						startActivity(circleIntent);
						break;
				}
			}
		}
	}

	private void openCommentChat(Message message, boolean separate) {
		Intent intent = new Intent(this, CommentChatActivity.class);
		intent.putExtra("KEY_ANSWER_ID", message.mapMsg.aId);
		intent.putExtra("KEY_QUESTION_ID", message.mapMsg.qId);
		intent.putExtra("key_from_msg_separate_question", separate);
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getResources().getString(R.string.text_back));
		startActivity(intent);
	}

	/**
	 * Routes by message type; any type not listed opens the normal answer screen for the question.
	 */
	private void openMessageTarget(Message message) {
		switch (message.msgTypeId) {
			case 11:
				openVipAnswer(message.mapMsg.qId);
				break;
			case 13:
				if(message.mapMsg.type == 2){
					openVipAnswer(message.mapMsg.qId);
				}else{
					openAnswer(message.mapMsg.qId);
				}
				break;
			case 19:
				openVipAnswer(message.mapMsg.qId);
				break;
			case 18:
				openCommentChat(message, true);
				break;
			case 22:
				Intent intent2 = new Intent();
				intent2.setClass(this, com.jalsania.obnotix.eos.answer.AnswerActivity.class);
				intent2.putExtra("KEY_QUESTION_ID", message.mapMsg.qId);
				startActivity(intent2);
				break;
			default:
				openAnswer(message.mapMsg.qId);
				break;
		}
	}

	private void openVipAnswer(String qId) {
		Intent intent = new Intent(this, VIPAnswerActivity.class);
		intent.putExtra("KEY_QUESTION_ID", qId);
		startActivity(intent);
	}

	private void openAnswer(String qId) {
		Intent intent = new Intent(this, AnswerActivity.class);
		intent.putExtra("KEY_QUESTION_ID", qId);
		intent.putExtra("KEY_QUESTION_USERNAME", UserManager.getInstance().getUser().uName);
		intent.putExtra("KEY_USER_ID", UserManager.getInstance().getUser().uId);
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getString(R.string.text_back));
		startActivity(intent);
	}
}
