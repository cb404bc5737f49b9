/*
 * Task for the image step of a comment send. When the draft already has an image URL it advances
 * the owner's dataCache queue at once. Otherwise it uploads draft.image, and
 * CommentImageUploadCallback then continues or fails the send.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** 上传Comment中的图片 */
public final class CommentImageUploader implements Task {

    /** 待上传的comment draft */
    public CommentDraft draft;

    /** owner */
    final CommentAdapterHolder owner;
    Context context;

    /**
     * 创建一个comment图片上传实例
     *
     * @param owner 所属
     * @param context context
     */
    public CommentImageUploader(CommentAdapterHolder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(draft.imageUrl)) {
            owner.dataCache.runNext();
        } else {
            ObnotixApi.uploadImageType9(new TipsXNetTag("UPLOAD_IMG", context), draft.image, new CommentImageUploadCallback(this));
        }
    }
}
