/*
 * Handles clicks inside an AdoptDialog. The option row toggles the selected state of the dialog's
 * option image, confirm runs the adoption and then closes the dialog, and cancel only closes it.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

final class AdoptDialogClickListener implements View.OnClickListener {
    private final AdoptAction action;
    private AdoptDialog dialog;

    AdoptDialogClickListener(AdoptDialog dialog, AdoptAction action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_option:
                if (this.dialog.optionImage.isSelected()) {
                    this.dialog.optionImage.setSelected(false);
                    return;
                } else {
                    this.dialog.optionImage.setSelected(true);
                    return;
                }
            case R.id.button_dialog_confirm:
                boolean adopt;
                // Adoption is requested with true only when the option image is both visible and
                // selected. A hidden image counts as unselected even if its selected flag is still
                // set.
                if (this.dialog.optionImage.getVisibility() != View.VISIBLE || !this.dialog.optionImage.isSelected()) {
                    adopt = false;
                } else {
                    adopt = true;
                }
                action.adopt(adopt);
                dialog.dismiss();
                return;
            case R.id.button_dialog_cancel:
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
