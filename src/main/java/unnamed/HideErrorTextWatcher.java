/*
 * Hides PhoneRegFragment's already-bound notice, which PhoneCaptchaCallback shows on result code
 * -72, as soon as the watched text changes; the other two hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalsania.obnotix.account.PhoneRegFragment;

public final class HideErrorTextWatcher implements TextWatcher {

    private PhoneRegFragment fragment;

    public HideErrorTextWatcher(PhoneRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (PhoneRegFragment.getHadBindedView(fragment).getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the notice's space, so the layout does not shift.
            PhoneRegFragment.getHadBindedView(fragment).setVisibility(View.INVISIBLE);
        }
    }
}
