/*
 * Network tag that owns a LoadingDialog2 built from its message at construction. AppNetParser
 * calls onAttach when the request goes out and onDetach on success, each posting a progress task
 * to the parser's handler. On failure it reads the dialog through getResult to dismiss it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 在请求的时候显示对话框。
 */
public class DialogNetTag extends XNetTag implements HandlerLifecycle, ResultProvider {

    /**
     * Read by initDialog during construction; field initializers run before the constructor body,
     * so the dialog is always created cancelable.
     */
    private boolean cancelable = true;
    private String message = null;
    LoadingDialog2 dialog = null;

    // ResultProvider
    @Override
    public final Object getResult() {
        return dialog;
    }

    public DialogNetTag(int i, String s, Context activity, String message) {
        super(i, s);
        this.message = message;
        initDialog(activity);
    }

    public DialogNetTag(String s, Context activity, int resId) {
        super(s);
        this.message = activity.getString(resId);
        initDialog(activity);
    }

    public DialogNetTag(String s, Context activity, String message) {
        super(s);
        this.message = message;
        initDialog(activity);
    }

    private void initDialog(Context activity) {
        dialog = new LoadingDialog2(activity, message, cancelable);
    }

    // HandlerLifecycle

    @Override
    public final void onAttach(Handler handler) {
        handler.post(new ProgressStartTask(this));
    }
    @Override
    public final void onDetach(Handler handler) {
        handler.post(new ProgressStopTask(this));
    }

}
