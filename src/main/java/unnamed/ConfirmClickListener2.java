/*
 * On click, sends a POST to the host's path with the API's post parameters, then closes the dialog
 * and passes the stored original response to the callback.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

final class ConfirmClickListener2 extends DialogClickListener
{

    private ActionContext host;
    private ApiCallback listener;
    private Object originJsonRes;

    ConfirmClickListener2(ActionContext host, Dialog dialog, ApiCallback listener, Object originJsonRes)
    {
        super(host, dialog);
        this.host = host;
        this.listener = listener;
        this.originJsonRes = originJsonRes;
    }

    @Override
    public final void onClick(View v)
    {
        ActionContext host = this.host;
        Bundle bundle = host.api.createPostParams();
        // Sent asynchronously with no callback, so the listener below is notified right away with
        // the original response, whatever this request later returns.
        SdkHttp.requestAsync(host.api.context,
            host.api.sdkParams,
            host.path,
            bundle,
            "POST",
            null);
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        if (listener != null)
        {
            listener.onComplete(originJsonRes);
        }
    }
}
