/*
 * Receives a page of comments for a ChatView. A CommentBean response appends its chats to the view
 * and refreshes the comment list with the refresh and loadMore flags given at construction.
 * onFinish runs the list view's default refresh. On failure the loading dialog is closed.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.comment.ChatView;
import com.jalsania.obnotix.network.entity.CommentBean;

/**
 * 问题评论回调
 */
public final class CommentLoadCallback extends XNetCallback {

    /** 是否刷新 */
    private final boolean refresh;

    /** 是否加载更多 */
    private final boolean loadMore;

    /** view */
    private ChatView view;

    /**
     * 创建一个问题评论回调
     *
     * @param view view
     * @param tofirst to first
     * @param loadMore load more
     */
    public CommentLoadCallback(ChatView view, boolean tofirst, boolean loadMore) {
        this.view = view;
        // The tofirst argument is stored as refresh and passed as the second argument of
        // refreshComments.
        this.refresh = tofirst;
        this.loadMore = loadMore;
    }

    @Override
    public final void onSuccess(XNetTag tag, String url, NetResponse response) {
        super.onSuccess(tag, url, response);
        if (response instanceof CommentBean) {
            CommentBean bean = (CommentBean) response;
            // Chats are appended before the refresh, so the refreshed list includes the new page.
            ChatView.appendChats(view, bean.getChats());
            ChatView.refreshComments(view, refresh, loadMore);
        }
    }

    @Override
    public final void onFinish(XNetTag tag) {
        super.onFinish(tag);
        ChatView.getListView(view).runDefaultRefresh();
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable exception) {
        super.onFailure(tag, exception);
        ChatView.dismissLoading(view);
        // Error code 9012 is reported after the loading dialog is closed.
        ErrorReporter.report(exception, "9012", "");
    }
}
