/*
 * Closes the dialog on click if it is showing, then hands the stored original response to the
 * callback unchanged, so a cancel reports the same result the caller would otherwise get.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener3 extends DialogClickListener
{

    private ApiCallback listener;
    private Object originJsonRes;

    CancelClickListener3(ActionContext host, Dialog dialog, ApiCallback listener, Object originJsonRes)
    {
        super(host, dialog);
        this.listener = listener;
        this.originJsonRes = originJsonRes;
    }

    @Override
    public final void onClick(View v)
    {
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
