/*
 * No-op XNetListener base whose only behaviour is logging failures as warnings.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Listener with every callback optional: subclasses override only the ones they need. Failures
 * are logged here; the toasts and login handling are done by the parser around it.
 */
public class XNetCallback implements XNetListener {

    @Override
    public void onRequest(XNetTag tag, HttpUriRequest request) {
    }

    @Override
    public void onStart(XNetTag tag) {
    }

    @Override
    public void onSuccess(XNetTag tag, String text, NetResponse response) {
    }

    @Override
    public void onFailure(XNetTag tag, Throwable throwable) {
        // Logs, for example, [ID:7][NAME:login]timeout, and a null throwable prints null in place
        // of the message; the tag must not be null, since its id and name are read.
        ErrorToaster.warn(this, String.format("[ID:%d][NAME:%s]%s", tag.getId(), tag.getName(),
                throwable == null ? null : throwable.getMessage()));
    }

    @Override
    public void onFinish(XNetTag tag) {
    }
}
