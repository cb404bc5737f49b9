/*
 * A clickable text span on the phone registration screen. It opens LoginActivity with the typed
 * phone number and WHERE set to 4, then finishes the current activity. The span text is drawn in
 * green_light.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.account.PhoneRegFragment;
import com.jalsania.obnotix.login.LoginActivity;
import com.ccxz.dadsa.R;

public final class GoToLoginClickListener extends ColorClickableSpan {
    private PhoneRegFragment fragment;

    public GoToLoginClickListener(PhoneRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra("KEY_LOGIN_PHONE_NUMBER",
                PhoneRegFragment.getPhoneEdit(fragment).getText().toString());
        intent.putExtra("WHERE", 4);
        fragment.startActivity(intent);
        // finish() follows startActivity, so the registration screen does not remain behind the
        // login screen.
        fragment.getActivity().finish();
    }

    @Override
    public int getTextColor() {
        return fragment.getActivity().getResources().getColor(R.color.green_light);
    }
}
