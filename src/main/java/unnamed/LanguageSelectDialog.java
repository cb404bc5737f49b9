/*
 * Dialog that lists languages two per row. showLanguages opens a horizontal row at every even
 * index and appends items to the current row. For an odd count, it pads the last row with an
 * invisible item. An item click reports its value and label to the LanguageChangeListener and
 * closes the dialog; the cancel button only closes it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.util.voicerecognizer.view.LanguageSelectItem;
import com.ccxz.dadsa.R;

import java.util.List;

public final class LanguageSelectDialog extends BaseDialog
{
    private LinearLayout container = null;
    /**
     * Package-visible so LanguageItemClickListener can read it. When it is null, item clicks only
     * dismiss the dialog.
     */
    LanguageChangeListener listener = null;
    
    public LanguageSelectDialog(Context activity, LanguageChangeListener listener)
    {
        super(activity);
        this.listener = listener;
        // Needed again because bindViews set container inside super(), and the field initializer
        // then reset it to null before this line ran.
        container = (LinearLayout) contentView.findViewById(R.id.mLinearLayoutContent);
    }
    
    @Override
    protected final View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.dialog_language_select, null);
    }
    
    public final void showLanguages(String selected, List<LanguageOption> languages)
    {
        LinearLayout container = null;
        
        for (int i = 0; i < languages.size(); i++)
        {
            // Even indices open a new row. For example, five languages give rows that start at
            // indices 0, 2 and 4.
            if (i % 2 == 0)
            {
                container = new LinearLayout(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(params);
                container.setOrientation(LinearLayout.HORIZONTAL);
                this.container.addView(container);
            }
            
            LanguageOption language = languages.get(i);
            // Selection is matched on the label, so callers pass the current display name rather
            // than the value.
            LanguageSelectItem item = createItem(language, language.label.equals(selected));
            container.addView(item);
        }
        
        // With an odd count the last row holds one item. For five languages, row three gets a
        // hidden copy of the first language, so both weighted slots exist and the real item keeps
        // half the width.
        if (languages.size() % 2 == 1 && container != null)
        {
            LanguageSelectItem item = createItem(languages.get(0), false);
            // INVISIBLE keeps the item's space in the layout, unlike GONE.
            item.setVisibility(View.INVISIBLE);
            container.addView(item);
        }
    }
    
    private LanguageSelectItem createItem(LanguageOption language, boolean isSelected)
    {
        LanguageSelectItem item = new LanguageSelectItem(context);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both items in a row have weight 1 and the same width spec, so each takes an equal share
        // of the row.
        itemLayoutParams.weight = 1.0f;
        // Layout margins are in pixels, so this gap is 22 px whatever the screen density.
        itemLayoutParams.topMargin = 22;
        item.setLayoutParams(itemLayoutParams);
        item.setSelected(isSelected);
        item.setContent(language.label);
        // The tag carries the language value, which LanguageItemClickListener reads back on click.
        item.setTag(language.value);
        item.setOnClickListener(new LanguageItemClickListener(this, item));
        return item;
    }
    
    @Override
    protected final void bindViews(View contentView)
    {
        // Runs inside the BaseDialog constructor, before this class's field initializers.
        container = (LinearLayout) contentView.findViewById(R.id.mLinearLayoutContent);
        
        contentView.findViewById(R.id.relativeLayout_cancel).setOnClickListener(new CancelClickListener2(this));
    }
    
}
