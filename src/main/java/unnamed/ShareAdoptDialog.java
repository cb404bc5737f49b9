/*
 * Share prompt dialog inflated from dialog_adopt_share; both buttons share one
 * ShareDialogClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ccxz.dadsa.R;

public final class ShareAdoptDialog extends BaseDialog {

    private Button cancelButton;
    private Button confirmButton;

    public ShareAdoptDialog(Context context) {
        super(context);
        ShareDialogClickListener clickListener = new ShareDialogClickListener(this);
        // The buttons must already be assigned by bindViews when super(context) returns, since
        // they are used right after it.
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_adopt_share, null);
    }

    @Override
    protected final void bindViews(View view) {
        confirmButton = (Button) view.findViewById(R.id.button_dialog_confirm);
        cancelButton = (Button) view.findViewById(R.id.button_dialog_cancel);
    }

}
