/*
 * Passes the outcome of a circle comment send to the owner's bottom adapter, when one is set:
 * onSendSuccess on success and onSendFailure on failure. Failures are also reported with code
 * 9022, even when there is no adapter.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 圈子评论回调
 */
final class CircleCommentCallback extends XNetCallback {

    private CircleCommentSender sender;

    /**
     * 创建一个圈子评论回调
     *
     * @param sender sender
     */
    CircleCommentCallback(CircleCommentSender sender) {
        this.sender = sender;
    }

    @Override
    public final void onSuccess(XNetTag tag, String jsonStr, NetResponse response) {
        // Any response counts as success; its content is not read.
        if (sender.owner.bottomAdapter != null) {
            sender.owner.bottomAdapter.onSendSuccess();
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable exception) {
        if (sender.owner.bottomAdapter != null) {
            sender.owner.bottomAdapter.onSendFailure();
        }
        ErrorReporter.report(exception, "9022", "");
    }
}
