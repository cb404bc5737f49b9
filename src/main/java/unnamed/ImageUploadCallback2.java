/*
 * Finishes the image step of a chat send. On success it stores the uploaded picture URL on the
 * chat, caches the local bitmap under that URL and advances the owner's send queue. On failure it
 * restores the chat to the input.
 */
package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadImageBean;

final class ImageUploadCallback2 extends XNetCallback {
    private ImageUploadTask2 imageUploader;

    ImageUploadCallback2(ImageUploadTask2 imageUploadTask) {
        this.imageUploader = imageUploadTask;
    }

    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response) {
        UploadImageBean bean;
        // Any other response type is ignored, and the queue stays where it is.
        if (response instanceof  UploadImageBean) {
            bean = (UploadImageBean) response;
            this.imageUploader.chat.setImageUrl(bean.value.picUrl);
            Context context = this.imageUploader.context;
            AppUtils.cacheImage(this.imageUploader.chat.getLocalBitmap(), this.imageUploader.chat.getImageUrl());
            this.imageUploader.owner.sendQueue.runNext();
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable cause) {
        if(this.imageUploader.callback != null)
            this.imageUploader.callback.showMessage(this.imageUploader.chat);
    }
}
