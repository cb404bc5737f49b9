/*
 * Click listener for the language dialog's cancel button. It only dismisses the dialog, which
 * still fires the dialog's DismissCallback.
 */
package unnamed;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener
{
    private LanguageSelectDialog dialog;
    
    CancelClickListener2(LanguageSelectDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
    
}
