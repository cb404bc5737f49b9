/*
 * Runs when the dialog it is attached to is cancelled on the VIP question screen. It marks the
 * upload tag's data false when a tag exists, re-enables the screen's clicks and shows the
 * cancel-send text as a short toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalsania.obnotix.question.VIPQuestionActivity;
import com.ccxz.dadsa.R;

public final class VipQuestionCancelListener implements DialogInterface.OnCancelListener {
    private VIPQuestionActivity activity;

    public VipQuestionCancelListener(VIPQuestionActivity vIPQuestionActivity) {
        this.activity = vIPQuestionActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (VIPQuestionActivity.getUploadTag(this.activity) != null) {
            VIPQuestionActivity.getUploadTag(this.activity).setData(false);
        }
        VIPQuestionActivity.setClickEnabled(this.activity, true);
        Toast.makeText(this.activity, R.string.text_cancel_send, Toast.LENGTH_SHORT).show();
    }
}
