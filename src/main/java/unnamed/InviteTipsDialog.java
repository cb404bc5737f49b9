/*
 * Dialog that shows an HTML-formatted invite tip with a confirm button that dismisses it, and
 * records per user that it was shown. The constructor uses the views right after super(context),
 * so the base dialog must have run createContentView and bindViews by then.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class InviteTipsDialog extends BaseDialog {
    private TextView contentView5;
    private Button confirmButton;

    public InviteTipsDialog(Context context) {
        super(context);
        // The flag is written when the dialog is built, before it is displayed.
        String key = UserManager.getInstance().getUser().uId + "key_has_show_invite_tips_dialog";
        PreferenceStore.getInstance().putBoolean(key, true);
        String text = context.getString(R.string.text_invite_tips_dialog).toString();
        contentView5.setText(Html.fromHtml(text));
        confirmButton.setOnClickListener(new InviteTipsDialogClickListener(this));
    }

    @Override
    protected final View createContentView(LayoutInflater layoutInflater) {
        View localView = layoutInflater.inflate(R.layout.dialog_invite_tips, null);
        return localView;
    }

    @Override
    protected final void bindViews(View view) {
        this.contentView5 = ((TextView) view.findViewById(R.id.textView_content));
        this.confirmButton = ((Button) view.findViewById(R.id.button_confirm));
    }

    /**
     * Reads the key the constructor writes: a user with uId 42 reads
     * 42key_has_show_invite_tips_dialog, and gets false until a dialog was built for them.
     */
    public static boolean hasShownTips() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        UserManager userManager = UserManager.getInstance();
        String prefix = String.valueOf(userManager.getUser().uId);
        String key = prefix + "key_has_show_invite_tips_dialog";
        boolean bool = preferenceStore.getBoolean(key, false);
        boolean result = bool;
        return result;
    }
}
