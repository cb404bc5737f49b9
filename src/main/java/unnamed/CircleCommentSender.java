/*
 * Task that posts a circle comment built from its draft (circle id, text, image URL and reply id)
 * through ObnotixApi.sendCircleComment. CircleCommentCallback reports the result to the owner's
 * bottom adapter.
 */
package unnamed;

import android.content.Context;

/** 圈子评论发送 */
public final class CircleCommentSender implements Task {

    /** 待发送的comment draft */
    public CommentDraft draft;

    /** owner */
    final CommentAdapterHolder owner;
    private Context context;

    /**
     * 创建一个发送回复实例
     *
     * @param owner owner
     * @param context context
     */
    public CircleCommentSender(CommentAdapterHolder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        // draft must be set before run, or reading its fields throws a NullPointerException.
        ObnotixApi.sendCircleComment(new TipsXNetTag("SEND_CIRCLE_COMMENT", context), new CircleCommentCallback(this),
                draft.circleId, draft.content, draft.imageUrl, draft.replyId);
    }
}
