/*
 * Bundles the comment-sending helpers around one shared TaskQueue: the constructor creates the
 * queue and gives the image uploader and the circle comment sender this holder and the context.
 */
package unnamed;

import android.content.Context;

public final class CommentAdapterHolder {

    public TaskQueue dataCache;

    public CommentImageUploader firstAdapter;

    public CircleCommentSender secondAdapter;

    /**
     * This and bottomAdapter are not set by the constructor and stay null until assigned.
     */
    public CommentDraft topAdapter;

    public CircleDetailSendHelper bottomAdapter;

    private Context context;

    /**
     * Instantiates a new comment adapter holder.
     * 
     * @param context
     *            the context
     */
    public CommentAdapterHolder(Context context) {

        this.context = context;
        // Created before the two helpers, which receive this holder, so the queue is already set
        // if they read it while being built.
        dataCache = new TaskQueue();
        firstAdapter = new CommentImageUploader(this, this.context);
        secondAdapter = new CircleCommentSender(this, this.context);

    }

}
