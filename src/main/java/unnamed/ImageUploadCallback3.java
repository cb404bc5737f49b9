/*
 * Completes the image step of a chat send. An UploadImageBean response sets the returned picture
 * URL on the chat, caches the local bitmap under it, records analytics event 2002 and advances the
 * owner's queue. Failure removes the chat and shows an error notification without advancing the
 * queue.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadImageBean;

/**
 * 图像上传回调
 */
final class ImageUploadCallback3 extends XNetCallback {

    private ImageUploader uploader;

    /**
     * 创建一个图像上传回调
     *
     * @param uploader uploader
     */
    ImageUploadCallback3(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onSuccess(XNetTag tag, String url, NetResponse response) {
        if (response instanceof UploadImageBean) {
            UploadImageBean bean = (UploadImageBean) response;
            uploader.chat.setImageUrl(bean.value.picUrl);
            AppUtils.cacheImage(uploader.chat.getLocalBitmap(), uploader.chat.getImageUrl());
            Analytics.onEvent(uploader.context, "2002", "");
            uploader.owner.callback.runNext();
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable exception) {
        FileCache.notifyDataRemoved(uploader.chat);
        new TaskNotificationHelper(uploader.context).showErrorNotification();
    }
}
