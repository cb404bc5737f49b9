/*
 * Shows one circle topic with its numbered comment floors in a paged list, with a reply panel at
 * the bottom. onCreate reads the circle id, back-button text, type, located floor and author
 * filter from saved state or the Intent, builds the list with a CircleDetailHeaderView header, and
 * starts the first load. The public static methods take the activity as their first argument so
 * that separate callback and listener classes can read and change its private state. Paging rests
 * on three shared pieces: the comments list (also held by commentAdapter), firstFloor for loading
 * older floors upward, and lastFloor for loading newer floors downward. updateEmptyState swaps the
 * list between the comment adapter and the empty-state adapter as the comments list empties or
 * fills.
 */
package com.jalsania.obnotix.circle.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.input.InputView;
import com.jalsania.obnotix.network.entity.CircleComment;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.jalsania.obnotix.util.photo.PhotoActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.FileCache;
import unnamed.ImageDisplayer;
import unnamed.LogDispatcher;
import unnamed.ConfirmDialog;
import unnamed.LoadMoreScrollListener;
import unnamed.DialogButtonListener;
import unnamed.LoadingDialog2;
import unnamed.ObnotixApi;
import unnamed.Analytics;
import unnamed.ActionItem;
import unnamed.CircleListItem;
import unnamed.CircleHeaderItem;
import unnamed.DeleteAction;
import unnamed.LoadMoreCommentsListener;
import unnamed.CommentItemClickListener;
import unnamed.ReplyFloorCallback;
import unnamed.ReplyPanelCallback;
import unnamed.MentionTextWatcher;
import unnamed.CommentsLoadCallback;
import unnamed.DetailLoadCallback;
import unnamed.ReplyPanelClickListener;
import unnamed.DeleteCircleCallback;
import unnamed.ShareAction;
import unnamed.JumpFloorAction;
import unnamed.OnlyAuthorAction;
import unnamed.ReportAction;
import unnamed.ToolbarClickListener;
import unnamed.CircleDetailLoadCallback;
import unnamed.CircleCommentAdapter;
import unnamed.CirclePopupMenu;
import unnamed.CircleDetailRefresher;
import unnamed.CircleDetailCallback;
import unnamed.FloorDetailPopup;
import unnamed.NoCommentAdapter;
import unnamed.CommentAdapterHolder;
import unnamed.CircleDetailSendHelper;
import unnamed.CommentDraft;
import unnamed.UserManager;
import unnamed.TipsXNetTag;
import unnamed.MessageTask;
import unnamed.DialogNetTag;
import unnamed.ListenerRegistry;

/**
 * 圈子话题详情Activity。
 */
public class CircleDetailActivity extends PhotoActivity implements DialogButtonListener {

    /**
     * Both pattern strings come from resources through the Core singleton when the class loads, so
     * Core must be ready before this class is first touched. The replace expression is also used
     * by sendReply, both for its empty-content check and for stripping text from replies.
     */
    private static final String replayRegularExp = Core.getInstance().getString(R.string.replay_regular_exp);
    private static final String replayReplaceRegularExp = Core.getInstance().getString(R.string.replay_replace_regular_exp);
    /**
     * Compiled once and shared through getReplayPattern.
     */
    private static final Pattern replayPattern = Pattern.compile(replayRegularExp);

    /* XML 控件绑定 */
    private InputView inputView;            // 输入面板View
    private DSRefreshListView listView;     // 话题详情列表。
    private Button backButton;              // 返回按钮。
    private ImageButton moreButton;         // 更多按钮。
    private TextView titleView;             // 标题View。
    private View mainView;                  // 主布局

    /* 视图 */
    private CircleDetailHeaderView headerView;  // 帖子摘要。
    private NoCommentAdapter emptyAdapter;
    private CircleCommentAdapter commentAdapter;
    /**
     * Holds whichever of the two adapters is currently set on listView; updateEmptyState compares
     * it by identity against both.
     */
    private BaseAdapter currentAdapter;

    /* Intent参数 */
    private long circleId;      // 话题ID。
    private int circleType;     // 帖子类型。

    /* 业务数据 */
    private CircleTopic topic;                       // 当前话题信息
    /**
     * The same list object is handed to commentAdapter, so edits here are what the adapter shows.
     * Items of type 0 are cast to CircleComment, and a type 1 item can sit at index 0 as the top
     * placeholder.
     */
    private List<CircleListItem> comments;           // 回帖列表。
    /**
     * A value above 0 is the floor the first load starts from. The Intent default is -1 and the
     * saved-state default is 0, and both mean no located floor, since the code only tests for
     * values above 0.
     */
    private int locatedFloor;                   // 进入页面时，用户希望定位到的楼
    private boolean hasCameraImage = false;        // 是否拍照了。
    private String backButtonText = null;           // 返回按钮的文本
    /**
     * Sent with every detail request. A value of 1 also changes the empty-state tip, and
     * jumpToFloor resets it to 0.
     */
    private int filterAuthorType = 0;

    /* 加载状态标记 */
    private int firstFloor;     // 向上加载的起始楼层。-1表示已无更早的楼层。
    private int lastFloor;      // 已加载的最晚帖子楼数。

    /**
     * -1 means a reply to the topic itself. Any other value is the id of the comment being
     * answered, and sendReply then strips matched text from the content.
     */
    private long replyToId;     // 用户准备reply的父ID。

    private LoadingDialog2 requestHelper;
    private CircleDetailSendHelper sendRequest;

    /* deleteTopic部分 */
    private ConfirmDialog deleteDialog;            // 删除帖子的提示框
    private RelativeLayout deleteBackground;    // 删除帖子的背景。
    private CirclePopupMenu moreMenu;   // 更多按钮对应的popup menu。

    /**
     * Upper bound that jumpToFloor clamps requested floors to; it is set from outside through
     * setTotalFloors.
     */
    private int totalFloors;            // 当前话题的总楼数。
    /**
     * Static helpers like this one let the activity's helper classes reach private fields and
     * methods. This one forwards the two flags to startPhotoFlow with a first argument of 1.
     */
    public static void reload(CircleDetailActivity paramCircleDetailActivity, int paramInt, Boolean paramBoolean1, Boolean paramBoolean2) {
        paramCircleDetailActivity.startPhotoFlow(1, paramBoolean1, paramBoolean2);
    }

    /**
     * Dropping resultBitmap makes sendReply's empty check treat the reply as having no image.
     */
    public static void clearCameraBitmap(CircleDetailActivity paramCircleDetailActivity, Bitmap paramBitmap) {
        paramCircleDetailActivity.resultBitmap = null;
    }

    public static Pattern getReplayPattern() {
        return replayPattern;
    }

    public static InputView getInputView(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.inputView;
    }

    public static DSRefreshListView getListView(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.listView;
    }

    public static Button getBackButton(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.backButton;
    }

    public static ImageButton getMoreButton(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.moreButton;
    }

    public static LoadingDialog2 getRequestHelper(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.requestHelper;
    }

    public static RelativeLayout getDeleteBackground(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.deleteBackground;
    }

    public static ConfirmDialog getDeleteDialog(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.deleteDialog;
    }

    public static View getMainView(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.mainView;
    }

    public static CircleDetailHeaderView getHeaderView(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.headerView;
    }

    public static CircleCommentAdapter getCommentAdapter(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.commentAdapter;
    }

    public static BaseAdapter getCurrentAdapter(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.currentAdapter;
    }

    public static void setTopic(CircleDetailActivity paramCircleDetailActivity, CircleTopic paramCircleTopic) {
        paramCircleDetailActivity.topic = paramCircleTopic;
    }

    public static CircleTopic getTopic(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.topic;
    }

    public static List getComments(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.comments;
    }

    public static boolean hasCameraImage(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.hasCameraImage;
    }

    public static void clearCameraFlag(CircleDetailActivity paramCircleDetailActivity, boolean paramBoolean) {
        paramCircleDetailActivity.hasCameraImage = false;
    }

    public static long getCircleId(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.circleId;
    }

    public static void setTotalFloors(CircleDetailActivity paramCircleDetailActivity, int paramInt) {
        paramCircleDetailActivity.totalFloors = paramInt;
    }

    public static int getTotalFloors(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.totalFloors;
    }

    public static int getFirstFloor(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.firstFloor;
    }

    public static int getFilterAuthorType(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.filterAuthorType;
    }

    public static void setFilterAuthorType(CircleDetailActivity paramCircleDetailActivity, int paramInt) {
        paramCircleDetailActivity.filterAuthorType = paramInt;
    }

    public static long getReplyToId(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.replyToId;
    }

    /**
     * Resets to the -1 sentinel, so the next reply goes to the topic rather than to a floor.
     */
    public static void clearReplyToId(CircleDetailActivity paramCircleDetailActivity, long paramLong) {
        paramCircleDetailActivity.replyToId = -1L;
    }

    public static int getLocatedFloor(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.locatedFloor;
    }

    public static int getCircleType(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.circleType;
    }

    public static CirclePopupMenu getMoreMenu(CircleDetailActivity paramCircleDetailActivity) {
        return paramCircleDetailActivity.moreMenu;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_circle_detail);
        // A recreated activity restores its filter and located floor from the bundle, while a
        // fresh launch always starts with the filter off.
        if (bundle != null) {
            // 如果不为空，读取保存状态。
            circleId = bundle.getLong("key_circle_id", -1L);
            backButtonText = bundle.getString("key_back_button_text");
            circleType = bundle.getInt("KEY_CIRCLE_TYPE", 0);
            locatedFloor = bundle.getInt("key_locationed_floor");
            filterAuthorType = bundle.getInt("KEY_FILTER_AUTHOR_TYPE");
        } else {
            circleId = getIntent().getLongExtra("key_circle_id", -1L);
            backButtonText = getIntent().getStringExtra("key_back_button_text");
            circleType = getIntent().getIntExtra("KEY_CIRCLE_TYPE", 0);
            locatedFloor = getIntent().getIntExtra("key_locationed_floor", -1);
            LogDispatcher.log("mLocationedFloor: " + locatedFloor);
            filterAuthorType = 0;
        }

        // 绑定XML视图
        deleteBackground = (RelativeLayout) findViewById(R.id.deleteTopicBackground);
        inputView = (InputView) findViewById(R.id.inputView_circle_detail);
        listView = (DSRefreshListView) findViewById(R.id.listView_circle_detail);
        backButton = (Button) findViewById(R.id.button_circle_detail_back);
        titleView = (TextView) findViewById(R.id.textView_circle_detail_title);
        moreButton = (ImageButton) findViewById(R.id.imageButton_circle_detail_title_more);
        mainView = findViewById(R.id.relativeLayout_circle_detail_main);

        // 隐藏更多按钮。
        moreButton.setVisibility(View.GONE);
        // 返回按钮的文本改为指定的文本。否则保持不变。
        if (backButtonText != null && !TextUtils.isEmpty(backButtonText)) {
            backButton.setText(backButtonText);
        }
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView after an adapter is set. It stays hidden until shown from elsewhere.
        headerView = new CircleDetailHeaderView(this);
        headerView.setVisibility(View.GONE);
        listView.addHeaderView(headerView);
        listView.setNoMoreText(R.string.text_no_more);
        listView.setForcePerformMore(true);

        // Created before the adapter, which keeps this same list reference.
        comments = new ArrayList<CircleListItem>();
        listView.setDragable(false);

        // 初始化listView
        commentAdapter = new CircleCommentAdapter(this, comments, new CircleDetailCallback(this), new CircleDetailRefresher(this));

        //无数据时显示的内容
        emptyAdapter = new NoCommentAdapter(this);

        // The list starts on the comment adapter even while empty; updateEmptyState switches it
        // later.
        listView.setAdapter(commentAdapter);
        currentAdapter = commentAdapter;

        listView.setOnScrollListener(new LoadMoreScrollListener());
        listView.setRefreshListener(new LoadMoreCommentsListener(this));
        listView.setOnItemClickListener(new CommentItemClickListener(this));

        // 对InputView进行初始化。
        inputView.setButtonSendText(R.string.text_replay);
        inputView.setMaxContentLength(300);
        inputView.setEditTextHint(R.string.text_circle_default_replay_hint);
        inputView.setInputCallback(new ReplyPanelCallback(this));
        inputView.hideRecordFrame();
        inputView.addTextWatcher(new MentionTextWatcher(this));

        ToolbarClickListener toolbarListener = new ToolbarClickListener(this);
        backButton.setOnClickListener(toolbarListener);
        moreButton.setOnClickListener(toolbarListener);

        sendRequest = new CircleDetailSendHelper(this);

        requestHelper = new LoadingDialog2(this);

        // 初始化数据。
        replyToId = -1L;
        // The floor counters must be reset before the first load so its callbacks extend the list
        // from a known state. firstFloor is derived from the locatedFloor read above.
        lastFloor = 0;
        computeUpsideFloor();

        // 隐藏底部footer。
        listView.hideFooter();

        // 加载帖子内容。
        loadComments(10, 1);

        // 初始化删除帖子提示框
        deleteDialog = new ConfirmDialog(this, this, getString(R.string.delete_circle_prompt)).setCancelTextRes(R.string.text_cancel);
    }

    /**
     * The button is made visible in every case, but the menu is built only when the topic and its
     * author are known. Otherwise moreMenu keeps its previous value, which is null if it was never
     * built. The delete action is added only when the author's uId equals the signed-in user's
     * uId, compared with equals.
     */
    public static void showMoreMenu(final CircleDetailActivity paramCircleDetailActivity) {
        paramCircleDetailActivity.moreButton.setVisibility(View.VISIBLE);

        if (paramCircleDetailActivity.topic != null && paramCircleDetailActivity.topic.uInfo != null) {
            // 生成popup menu。
            List<ActionItem> actions = new ArrayList<ActionItem>();
            if (paramCircleDetailActivity.topic.uInfo.uId.equals(UserManager.getInstance().getUser().uId)) {
                actions.add(new DeleteAction(paramCircleDetailActivity));
            }
            actions.add(new ShareAction(paramCircleDetailActivity));
            actions.add(new JumpFloorAction(paramCircleDetailActivity));
            actions.add(new OnlyAuthorAction(paramCircleDetailActivity));
            actions.add(new ReportAction(paramCircleDetailActivity));

            paramCircleDetailActivity.moreMenu = new CirclePopupMenu(paramCircleDetailActivity, actions, true);
        }
    }

    /**
     * Records the target comment id and pre-fills the input with a hint built from its floor
     * number before opening the panel. While replyToId is set, sendReply removes text matching the
     * replace expression from the content.
     */
    public static void replyToComment(CircleDetailActivity paramCircleDetailActivity, CircleComment paramCircleComment) {
        Analytics.onEvent(paramCircleDetailActivity.getApplicationContext(), "3602", "");
        paramCircleDetailActivity.replyToId = paramCircleComment.id;
        paramCircleDetailActivity.inputView.setContent(paramCircleDetailActivity.getString(R.string.text_replay_position_hint, Integer.valueOf(paramCircleComment.floorNum)));
        paramCircleDetailActivity.inputView.togglePanel();
    }

    /**
     * Searches only the floors already loaded, checking type 0 items for a matching id. The first
     * match opens the floor popup. If no loaded comment matches, for example because the floor is
     * outside the loaded range, that single comment is fetched from the server and
     * ReplyFloorCallback handles the result.
     */
    public static void locateComment(CircleDetailActivity paramCircleDetailActivity, long paramLong) {
        Analytics.onEvent(paramCircleDetailActivity.getApplicationContext(), "3601", "");
        boolean flag = false;
        Iterator iterator = paramCircleDetailActivity.comments.iterator();
        do {
            if (!iterator.hasNext())
                break;
            CircleListItem circleListItem = (CircleListItem) iterator.next();

            if (circleListItem.getType() != 0 || paramLong != ((CircleComment) circleListItem).id)
                continue;

            paramCircleDetailActivity.showFloorPopup((CircleComment) circleListItem);
            flag = true;
            break;
        }
        while (true);

        if (!flag) {
            ObnotixApi.getCircleComment(new DialogNetTag("NET_GET_CIRCLE_DETAIL_COMMENT", paramCircleDetailActivity, R.string.text_please_wait), new ReplyFloorCallback(paramCircleDetailActivity), paramCircleDetailActivity.circleId, paramLong);
        }
        return;
    }

    public static void showCommentPopup(CircleDetailActivity paramCircleDetailActivity, CircleComment paramCircleComment) {
        paramCircleDetailActivity.showFloorPopup(paramCircleComment);
    }

    /**
     * The title comes from an HTML-formatted string resource holding the floor number. The text
     * and image sections are each hidden when their field is empty.
     */
    private void showFloorPopup(CircleComment paramCircleComment) {
        FloorDetailPopup floorDetailPopup = new FloorDetailPopup(this);

        String str = floorDetailPopup.view.getContext().getString(R.string.replay_from_floor, Integer.valueOf(paramCircleComment.floorNum));
        floorDetailPopup.titleText.setText(Html.fromHtml(str));
        if (!TextUtils.isEmpty(paramCircleComment.content)) {
            floorDetailPopup.contentText.setText(paramCircleComment.content);
            floorDetailPopup.contentText.setVisibility(View.VISIBLE);
        } else {
            floorDetailPopup.contentText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paramCircleComment.imgUrl)) {
            ImageDisplayer.loadResolvedView(paramCircleComment.imgUrl, floorDetailPopup.imageView, 1);
            floorDetailPopup.presenter.setImagePath(paramCircleComment.imgUrl);
            floorDetailPopup.imageView.setOnClickListener(floorDetailPopup.presenter);

            floorDetailPopup.imageContainer.setVisibility(View.VISIBLE);
        } else {
            floorDetailPopup.imageContainer.setVisibility(View.GONE);
        }
        // showAtLocation needs a window token, so the popup is shown centered (gravity 17) over
        // headerView only while the header is attached. Otherwise nothing is shown.
        if ((this.headerView != null) && (this.headerView.getWindowToken() != null) && (floorDetailPopup.popup != null))
            floorDetailPopup.popup.showAtLocation(this.headerView, 17, 0, 0);
    }

    /**
     * A null topic changes nothing. Author names longer than 4 characters are cut to their first 4
     * and wrapped by text_simple_name; for example "abcdefg" becomes "abcd" inside that format,
     * while "abc" is used as is.
     */
    public static void setTopicHeader(CircleDetailActivity paramCircleDetailActivity, CircleTopic paramCircleTopic) {
        if (paramCircleTopic != null) {
            paramCircleDetailActivity.headerView.setContent(paramCircleTopic);
            if (paramCircleTopic.uInfo != null) {
                paramCircleDetailActivity.titleView.setText(paramCircleDetailActivity.getString(R.string.text_some_body_s_message, paramCircleTopic.uInfo.uName.length() > 4 ? paramCircleDetailActivity.getString(R.string.text_simple_name, paramCircleTopic.uInfo.uName.substring(0, 4)) : paramCircleTopic.uInfo.uName));
            }
        }
    }

    /**
     * firstFloor below 0 means no older floors are left. The request uses the current firstFloor,
     * and only then is the value moved on for the next call. For example, a located floor of 25
     * gives 15, so the requests start at 15, then 5, then 0 (5 - 10 is clamped to 0), after which
     * the value becomes -1.
     */
    public static void loadUpside(CircleDetailActivity paramCircleDetailActivity) {
        if (paramCircleDetailActivity.firstFloor >= 0) {
            ObnotixApi.getCircleDetail(new DialogNetTag("GET_CIRCLE_DETAIL_UPSIDE", paramCircleDetailActivity, R.string.text_please_wait), new CommentsLoadCallback(paramCircleDetailActivity), paramCircleDetailActivity.circleId, false, paramCircleDetailActivity.firstFloor, 10, paramCircleDetailActivity.filterAuthorType);

            // A request from floor 0 reaches the top, so the placeholder that marks more content
            // above is removed.
            if (paramCircleDetailActivity.firstFloor == 0) {
                //加载到头部
                paramCircleDetailActivity.removeTopPlaceholder();
                paramCircleDetailActivity.firstFloor = -1;
            } else {
                //加载中间页
                paramCircleDetailActivity.firstFloor -= 10;

                // 如果计算出来的值比0还小，则将其置零。
                if (paramCircleDetailActivity.firstFloor < 0)
                    paramCircleDetailActivity.firstFloor = 0;
            }
        }
    }

    public static void ensureTopPlaceholder(CircleDetailActivity paramCircleDetailActivity) {
        paramCircleDetailActivity.ensurePlaceholder();
    }

    /**
     * Inserts a placeholder only when index 0 does not already hold one, which keeps at most one
     * at the top.
     */
    private void ensurePlaceholder() {
        if ((this.comments.size() <= 0) || (this.comments.get(0).getType() != 1)) {
            insertTopPlaceholder();
        }
    }

    /**
     * 加载占位布局到列表顶部，会插入一项到列表顶部(索引0)
     */
    private void insertTopPlaceholder() {
        CircleHeaderItem placeholder = new CircleHeaderItem();
        this.comments.add(0, placeholder);
    }

    /**
     * Removes only a type 1 item at index 0, so real comments are never removed here.
     */
    private void removeTopPlaceholder() {
        if ((this.comments.size() > 0) && (this.comments.get(0).getType() == 1)) {
            comments.remove(0);
        }
    }

    /**
     * Fetches the next 10 floors after the highest floor appended so far. It uses a plain XNetTag,
     * unlike the upward load, which uses a DialogNetTag.
     */
    public static void loadDownside(CircleDetailActivity paramCircleDetailActivity) {
        ObnotixApi.getCircleDetail(new XNetTag("GET_CIRCLE_DETAIL_DOWNSIDE"), new DetailLoadCallback(paramCircleDetailActivity), paramCircleDetailActivity.circleId, false, paramCircleDetailActivity.lastFloor, 10, paramCircleDetailActivity.filterAuthorType);
    }

    //在这里设置只看楼主的状态值
    public static void jumpToFloor(CircleDetailActivity paramCircleDetailActivity, int paramInt) {
        if (paramCircleDetailActivity.topic == null || paramCircleDetailActivity.topic.commentCount != 0) {
            if (paramInt > paramCircleDetailActivity.totalFloors) {
                paramInt = paramCircleDetailActivity.totalFloors;
            }
            if (paramInt < 0) {
                paramInt = 0;
            }

            if (paramCircleDetailActivity.filterAuthorType == 1) {
                //关闭只看楼主
                paramCircleDetailActivity.filterAuthorType = 0;
                Toast.makeText(paramCircleDetailActivity, R.string.auto_close_filter_author, Toast.LENGTH_SHORT).show();
            }
            paramCircleDetailActivity.locatedFloor = paramInt;
            paramCircleDetailActivity.loadComments(20, 0);
        }
    }

    public static void reloadFirstPage(CircleDetailActivity paramCircleDetailActivity, int paramInt1, int paramInt2) {
        // Repeats the request made at the end of onCreate, 10 items with a second argument of 1.
        paramCircleDetailActivity.loadComments(10, 1);
    }

    /**
     * firstLoad stays true until a topic has been stored, and it is passed both to the API call
     * and to the callback. The start floor is locatedFloor only when it is above 0, so -1 or 0
     * both request from 0. paramInt1 is the page size, and paramInt2 is passed only to
     * CircleDetailLoadCallback.
     */
    private void loadComments(int paramInt1, int paramInt2) {
        boolean firstLoad = false;

        if (topic == null)
            firstLoad = true;

        ObnotixApi.getCircleDetail(new MessageTask("GET_CIRCLE_DETAIL", this, R.string.text_please_wait), new CircleDetailLoadCallback(this, firstLoad, paramInt2), circleId, firstLoad, locatedFloor > 0 ? locatedFloor : 0, paramInt1, filterAuthorType);
    }

    /**
     * Resets the list and both paging counters. firstFloor is recomputed from the current
     * locatedFloor, so after jumping to floor 30 the next upward load starts at 20.
     */
    public static void clearComments(CircleDetailActivity paramCircleDetailActivity) {
        paramCircleDetailActivity.comments.clear();
        paramCircleDetailActivity.lastFloor = 0;
        paramCircleDetailActivity.computeUpsideFloor();
    }

    /**
     * A placeholder item counts toward the size, so a list holding only the placeholder stays on
     * the comment adapter. Entering the empty state hides the footer, and leaving it shows the
     * footer again. When the empty adapter is already set, notifyDataSetChanged makes its new tip
     * appear.
     */
    public static void updateEmptyState(CircleDetailActivity paramCircleDetailActivity) {
        if (paramCircleDetailActivity.comments.size() == 0) {
            if (paramCircleDetailActivity.filterAuthorType == 1) {
                paramCircleDetailActivity.emptyAdapter.setTip("楼主什么都没有留下");
            } else {
                paramCircleDetailActivity.emptyAdapter.setTip("小伙伴们正在围观的路上，\n吼吼~");
            }
            if (paramCircleDetailActivity.currentAdapter == paramCircleDetailActivity.commentAdapter) {
                paramCircleDetailActivity.listView.setAdapter(paramCircleDetailActivity.emptyAdapter);
                paramCircleDetailActivity.currentAdapter = paramCircleDetailActivity.emptyAdapter;
                paramCircleDetailActivity.listView.hideFooter();
            } else if (paramCircleDetailActivity.currentAdapter == paramCircleDetailActivity.emptyAdapter) {
                paramCircleDetailActivity.emptyAdapter.notifyDataSetChanged();
            }
        } else if ((paramCircleDetailActivity.comments.size() > 0) && (paramCircleDetailActivity.currentAdapter == paramCircleDetailActivity.emptyAdapter)) {
            paramCircleDetailActivity.listView.setAdapter(paramCircleDetailActivity.commentAdapter);
            paramCircleDetailActivity.currentAdapter = paramCircleDetailActivity.commentAdapter;
            paramCircleDetailActivity.listView.showFooter();
        }
    }

    /**
     * 根据定位楼层计算向上加载的起始楼层：
     * <p/>
     * 未定位时为-1；定位在10楼以内时为0；其余为定位楼层减10。
     */
    private void computeUpsideFloor() {
        if (locatedFloor > 0) {
            // For example, a located floor of 7 gives 0 and 25 gives 15.
            firstFloor = locatedFloor > 10 ? locatedFloor - 10 : 0;
        } else {
            firstFloor = -1;
        }
    }

    /**
     * 将帖子列表插入到已有帖子列表的头部。
     *
     * @param list 要插入的帖子列表。
     * @return 成功插入多少帖子？
     */
    public static int prependComments(CircleDetailActivity paramCircleDetailActivity, List list) {
        // i records whether a placeholder was at the top before the merge, so it can be put back
        // afterward. j counts the comments inserted.
        int i = 1;
        int j = 0;
        // 检查是否已经有过一个顶部占位。
        if ((paramCircleDetailActivity.comments.size() <= 0) || (paramCircleDetailActivity.comments.get(0).getType() != 1))
            i = 0;

        // 去掉已有头部。
        paramCircleDetailActivity.removeTopPlaceholder();

        // 如果列表有内容，而且列表中的元素在已有的帖子列表中不存在。
        // 则将其插入到已有帖子列表的头部。
        if ((list != null) && (list.size() > 0)) {
            int size = list.size();
            int index = size - 1;
            // Walks the incoming list from last to first, inserting each at index 0, so the list
            // keeps its order: [a, b, c] ends up as a, b, c ahead of the existing items. Items
            // already present under equals are skipped and not counted. lastFloor is not changed
            // here.
            while (index >= 0) {
                if (paramCircleDetailActivity.comments.contains(list.get(index))) {
                    index -= 1;
                    continue;
                }
                paramCircleDetailActivity.comments.add(0, (CircleListItem) list.get(index));
                j += 1;
                index -= 1;
            }
        }
        // The placeholder is restored only if one was there before, and it goes back above the
        // newly inserted floors.
        if (i != 0)
            paramCircleDetailActivity.ensurePlaceholder();
        return j;
    }

    /**
     * 将评论列表加入已有帖子列表的尾部。
     *
     * @param list 要追加的帖子。
     * @return 成功追加了多少帖子？
     */
    public static int appendComments(CircleDetailActivity paramCircleDetailActivity, List list) {
        int i = 0;
        // 如果列表有内容，而且列表中的元素在已有的帖子列表中不存在。
        // 则将其加入到已有帖子列表的尾部。
        if ((list != null) && (list.size() > 0)) {
            // Every item is cast to CircleComment, so the list must hold only comments. Items
            // already present under equals are skipped.
            for (Object o : list) {
                if (paramCircleDetailActivity.comments.contains(o)) {
                    continue;
                }
                paramCircleDetailActivity.comments.add((CircleComment) o);
                // Keeps lastFloor at the highest floor seen; for example, with lastFloor 20,
                // appending floors 21 to 30 leaves it at 30, and an older floor 5 leaves it
                // unchanged.
                paramCircleDetailActivity.lastFloor = paramCircleDetailActivity.lastFloor > (((CircleComment) o).floorNum) ? paramCircleDetailActivity.lastFloor : (((CircleComment) o).floorNum);
                i += 1;
            }
        }
        return i;
    }

    public static void setCommentCount(CircleDetailActivity paramCircleDetailActivity, int paramInt) {
        paramCircleDetailActivity.headerView.setCommentCount(paramInt);
    }

    public static void finishRefresh(CircleDetailActivity paramCircleDetailActivity) {
        paramCircleDetailActivity.listView.runDefaultRefresh();
        paramCircleDetailActivity.listView.sendLoadingMessage();
    }

    public static void sendReply(CircleDetailActivity paramCircleDetailActivity, String paramString1, Bitmap paramBitmap, String paramString2, int paramInt) {
        // Content counts as empty when nothing remains except text matching the replace
        // expression. A reply is refused only when that holds and no photo is stored in
        // resultBitmap.
        if (paramCircleDetailActivity.inputView.isContentEmptyExcept(replayReplaceRegularExp) && paramCircleDetailActivity.resultBitmap == null) { // 用户内容是空的
            FileCache.showToast(paramCircleDetailActivity, paramCircleDetailActivity.getResources().getString(R.string.warning_content_required), Toast.LENGTH_SHORT);
        } else {
            // 构造回复草稿。
            CommentDraft topicDraft = new CommentDraft();
            // The matched text is removed only while replying to a floor. A top-level reply keeps
            // its content as typed and carries replyId -1.
            topicDraft.content = (paramCircleDetailActivity.replyToId != -1L ? paramString1.replaceAll(replayReplaceRegularExp, "") : paramString1);
            topicDraft.image = paramBitmap;
            topicDraft.circleId = paramCircleDetailActivity.circleId;
            topicDraft.replyId = paramCircleDetailActivity.replyToId;

            // 给CommentAdapterHolder添加一项草稿
            CommentAdapterHolder holder = new CommentAdapterHolder(paramCircleDetailActivity);
            holder.bottomAdapter = paramCircleDetailActivity.sendRequest;
            holder.topAdapter = topicDraft;
            holder.firstAdapter.draft = holder.topAdapter;
            holder.secondAdapter.draft = holder.topAdapter;

            // 发送回复
            if (paramCircleDetailActivity.requestHelper != null) {
                paramCircleDetailActivity.requestHelper.show();
            }
            // The image step is queued only when the draft has an image, and it always runs before
            // the text step. runNext starts the queue after clear has dropped any earlier steps.
            if (holder.topAdapter != null) {
                holder.dataCache.clear();
                if (holder.topAdapter.image != null)
                    holder.dataCache.enqueue(holder.firstAdapter);
                holder.dataCache.enqueue(holder.secondAdapter);
                holder.dataCache.runNext();
            }
        }
    }

    public static void stopLoadMore(CircleDetailActivity paramCircleDetailActivity) {
        paramCircleDetailActivity.listView.loadMore();
    }

    @Override
    protected final void onPhotoSelected(Bitmap paramBitmap) {
        // A null result is ignored, so any earlier photo stays. The bitmap goes into resultBitmap,
        // which sendReply's empty check reads, and is shown in the input panel.
        if (paramBitmap != null) {
            resultBitmap = paramBitmap;
            hasCameraImage = true;
            inputView.setCameraBitmap(paramBitmap);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputView.pause();
        ListenerRegistry.dispatchTick(0);
    }

    /**
     * Gives helper classes access to the platform's back handling, which this class's
     * onBackPressed replaces.
     */
    public static void callSuperOnBackPressed(CircleDetailActivity paramCircleDetailActivity) {
        paramCircleDetailActivity.super$onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here. It is handed to the input view together with a
        // ReplyPanelClickListener, and the activity closes only if super$onBackPressed is reached
        // through callSuperOnBackPressed.
        inputView.showRecordPanel(new ReplyPanelClickListener(this), false);
    }

    @Override
    protected void onDestroy() {
        // The input view's work is stopped before the platform tears the activity down.
        inputView.stopAll();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        // The keys must match the ones read in onCreate. The topic, comments and floor counters
        // are not saved, so a recreated activity loads them again.
        paramBundle.putLong("key_circle_id", circleId);
        paramBundle.putString("key_back_button_text", backButtonText);
        paramBundle.putInt("KEY_CIRCLE_TYPE", circleType);
        paramBundle.putInt("key_locationed_floor", locatedFloor);
        paramBundle.putInt("KEY_FILTER_AUTHOR_TYPE", filterAuthorType);
        super.onSaveInstanceState(paramBundle);
    }

    @Override
    public void onButtonLeft() {
        // deleteDialog was built with this activity as its listener, so the left button confirms
        // deleting the topic and DeleteCircleCallback handles the result.
        ObnotixApi.deleteTopic(new TipsXNetTag("DELETE_TOPIC", this), this.circleId, new DeleteCircleCallback(this));
    }

    @Override
    public void onButtonRight() {
        // The right button closes the more menu.
        moreMenu.dismiss();
    }

    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
