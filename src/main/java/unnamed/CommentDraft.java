package unnamed;

import android.graphics.Bitmap;

/**
 * 未发送的草稿
 */
public final class CommentDraft {

    /** 回复位图 */
    public Bitmap image;

    /** 图片Url，有图片时，需要先上传，赋值此url */
    public String imageUrl;

    /** 回复内容 */
    public String content;

    /** 圈子ID */
    public long circleId;

    /** 回复评论ID */
    public long replyId;
}
