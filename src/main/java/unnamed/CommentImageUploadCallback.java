/*
 * Finishes the image step of a comment send. An UploadImageBean response puts the returned picture
 * URL in the draft, caches the bitmap under that URL and advances the owner's dataCache queue. Any
 * other response, and any failed request, tells the owner's bottom adapter that the send failed,
 * when an adapter is set.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadImageBean;

/**
 * 评论中图像上传
 */
final class CommentImageUploadCallback extends XNetCallback {

    private CommentImageUploader uploader;

    /**
     * 创建一个评论中图像上传回调
     *
     * @param uploader uploader
     */
    CommentImageUploadCallback(CommentImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onSuccess(XNetTag tag, String url, NetResponse response) {
        if (response instanceof UploadImageBean) {
            UploadImageBean bean = (UploadImageBean) response;
            // Setting imageUrl makes a later CommentImageUploader run skip the upload.
            uploader.draft.imageUrl = bean.value.picUrl;
            AppUtils.cacheImage(uploader.draft.image, uploader.draft.imageUrl);
            uploader.owner.dataCache.runNext();
        } else {
            if (uploader.owner.bottomAdapter != null) {
                uploader.owner.bottomAdapter.onSendFailure();
            }
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable exception) {
        if (uploader.owner.bottomAdapter != null) {
            uploader.owner.bottomAdapter.onSendFailure();
        }
    }
}
