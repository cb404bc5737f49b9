/*
 * Builds an adopt dialog on top of BaseDialog: the base class inflates dialog_adopt through
 * createContentView and passes the root to bindViews. The constructor then hides the tip, the
 * option image and the divider. It sends cancel, confirm and option-row clicks to one
 * AdoptDialogClickListener, which also holds the given AdoptAction.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class AdoptDialog extends BaseDialog {
    ImageView optionImage;
    private LinearLayout optionLayout;
    private View divider;
    private TextView tipText;
    private Button cancelButton;
    private Button confirmButton;

    public AdoptDialog(Context context, AdoptAction action) {
        super(context);
        // These fields are read as soon as super(context) returns, so bindViews must fill them
        // during base construction. They have no initializers, so nothing resets those values
        // after the super call ends.
        this.tipText.setVisibility(View.GONE);
        this.optionImage.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);
        optionImage.setSelected(true);
        tipText.setText(this.context.getResources().getString(R.string.text_give_free_wendou, 0));

        AdoptDialogClickListener listener = new AdoptDialogClickListener(this, action);
        cancelButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
        optionLayout.setOnClickListener(listener);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_adopt, null);
    }

    @Override
    protected final void bindViews(View root) {
        confirmButton = (Button) root.findViewById(R.id.button_dialog_confirm);
        cancelButton = (Button) root.findViewById(R.id.button_dialog_cancel);
        optionImage = (ImageView) root.findViewById(R.id.imageView_option);
        this.divider = root.findViewById(R.id.view_dialog_adopt_divider);
        this.tipText = (TextView) root.findViewById(R.id.textView_adopt_tip);
        this.optionLayout = (LinearLayout) root.findViewById(R.id.linearLayout_option);
    }
}
