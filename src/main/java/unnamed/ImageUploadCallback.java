/*
 * Handles the reply to an image upload. It stores the returned picture URL on the answer, caches
 * the local bitmap under that URL, logs event 2002 and moves the action chain on.
 */
package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UploadImageBean;

final class ImageUploadCallback extends XNetCallback {

    private ImageUploadTask owner;

    ImageUploadCallback(ImageUploadTask task) {
        owner = task;
    }

    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response) {
        // A success without an UploadImageBean stops the chain silently: runNext is not called and
        // no notification is shown.
        if (response instanceof UploadImageBean) {
            UploadImageBean bean = (UploadImageBean) response;
            owner.answer.imgUrl = bean.value.picUrl;
            Context context = owner.context;
            AppUtils.cacheImage(owner.answer.localBitmap, owner.answer.imgUrl);
            Analytics.onEvent(owner.context, "2002", "");
            owner.owner.actions.runNext();
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        // On failure the answer is removed from FileCache and an error notification is shown; the
        // chain does not continue.
        FileCache.notifyDataRemoved(owner.answer);
        new TaskNotificationHelper(owner.context).showErrorNotification();
    }

}
