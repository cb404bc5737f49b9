/*
 * Handler for the crop screen. On canJustAngel, the message AngleDetectThread posts when it ends,
 * it applies the stored angle to the cut view and dismisses the progress dialog. Any other message
 * goes to the default dispatch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalsania.obnotix.customcamera.PicCutActivity;
import com.ccxz.dadsa.R;

public final class PicCutHandler2 extends Handler {
    private PicCutActivity activity;

    public PicCutHandler2(PicCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message message) {
        if (message.what == R.id.canJustAngel) {
            PicCutActivity.getCutView(activity).setSlantCorrection(PicCutActivity.getCutState(activity));
            PicCutActivity.getProgressDialog(activity).dismiss();
        } else {
            super.dispatchMessage(message);
        }
    }
}
