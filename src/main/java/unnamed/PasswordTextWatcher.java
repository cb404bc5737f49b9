/*
 * Shows a password field's clear icon only while that field holds text. The icon is passed in and
 * kept; the activity argument is not stored.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.jalsania.obnotix.setting.detail.ChangePasswordActivity;

public final class PasswordTextWatcher implements TextWatcher {
    private final ImageView clearIcon;

    public PasswordTextWatcher(ChangePasswordActivity activity, ImageView
            clearIcon) {
        this.clearIcon = clearIcon;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int after,
                                        int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            // INVISIBLE instead of GONE keeps the icon's space, so the layout does not shift as
            // the field empties and fills.
            this.clearIcon.setVisibility(View.INVISIBLE);
        } else if (s.length() > 0) {
            this.clearIcon.setVisibility(View.VISIBLE);
        }
    }
}
