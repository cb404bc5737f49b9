/*
 * Dialog asking the current user to bind a phone number. Building it records in PreferenceStore,
 * under a key prefixed with the user id, that it has been shown, and hasShownBindPhone reads that
 * flag back. Confirm opens the bind screen; cancel only dismisses.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class BindPhoneDialog extends BaseDialog {

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_bind_phone, null);
    }

    private TextView contentView4;
    private Button confirmButton;
    private Button cancelButton;

    public BindPhoneDialog(Context context) {
        super(context);
        // The key example: user id 42 gives "42key_has_show_bind_phone_dialog", so each user has a
        // separate flag. The flag is written at construction.
        String userId = String.valueOf(UserManager.getInstance().getUser().uId);
        PreferenceStore.getInstance().putBoolean(userId + "key_has_show_bind_phone_dialog",
                true);
        // The three views are set by bindViews, which must have run before this line.
        contentView4.setText(Html.fromHtml(this.context.getString(R.string.text_bind_phone_dialog)));
        cancelButton.setOnClickListener(new DialogCancelListener(this));
        confirmButton.setOnClickListener(new BindPhoneConfirmListener(this));
    }

    @Override
    protected final void bindViews(View view) {
        contentView4 = (TextView) view.findViewById(R.id.textView_content);
        confirmButton = (Button) view.findViewById(R.id.button_confirm);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
    }

    /**
     * Returns false when the flag was never written for the current user.
     */
    public static boolean hasShownBindPhone() {
        final String userId = String.valueOf(UserManager.getInstance().getUser().uId);
        return PreferenceStore.getInstance().getBoolean(
                userId + "key_has_show_bind_phone_dialog", false);
    }

}
