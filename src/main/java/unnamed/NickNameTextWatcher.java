/*
 * Shows the nickname screen's clear icon only while the text field holds text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalsania.obnotix.setting.detail.ChangeNickNameActivity;

public final class NickNameTextWatcher implements TextWatcher {
    private ChangeNickNameActivity activity;

    public NickNameTextWatcher(ChangeNickNameActivity activity) {
        this.activity = activity;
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
            // text appears and disappears.
            this.activity.clearImageView.setVisibility(View.INVISIBLE);
        } else if (s.length() > 0) {
            // This branch runs for any non-empty text.
            this.activity.clearImageView.setVisibility(View.VISIBLE);
        }
    }
}
