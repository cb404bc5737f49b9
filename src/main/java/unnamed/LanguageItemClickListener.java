/*
 * Click handler for one language item. It gives the item's stored value and its displayed label to
 * the dialog's listener, when there is one, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.util.voicerecognizer.view.LanguageSelectItem;

final class LanguageItemClickListener implements View.OnClickListener
{
    private LanguageSelectDialog dialog;
    
    private final LanguageSelectItem item;
    
    LanguageItemClickListener(LanguageSelectDialog dialog, LanguageSelectItem item)
    {
        this.dialog = dialog;
        this.item = item;
    }
    
    @Override
    public final void onClick(View v)
    {
        if (dialog.listener != null)
        {
            // The tag is the language value that createItem stored on the item, so toString()
            // returns that value.
            dialog.listener.onLanguageSelected(item.getTag().toString(), item.getContent());
        }
        dialog.dismiss();
    }
    
}
