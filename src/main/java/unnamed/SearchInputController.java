/*
 * Gives the voice popup access to the search screen's edit text. insertText inserts text at the
 * index the activity keeps, then stores the field's current selection start as the next index.
 * enableInput shows the keyboard with no delay and makes the field focusable and clickable again.
 */
package unnamed;

import com.jalsania.obnotix.search.SearchActivity;

public class SearchInputController
{
    public final SearchActivity activity;
    
    public SearchInputController(SearchActivity activity)
    {
        this.activity = activity;
    }
    
    public void insertText(String text)
    {
        SearchActivity.getSearchEditText(activity).getText()
                .insert(SearchActivity.getSelectionIndex(activity), text);
        SearchActivity.setSelectionIndex(activity, SearchActivity.getSearchEditText(activity).getSelectionStart());
    }
    
    public void enableInput()
    {
        SearchActivity.showInputDelayed(activity, SearchActivity.getSearchEditText(activity), 0);
        
        // 输入法输入框焦点
        SearchActivity.getSearchEditText(activity).setFocusable(true);
        SearchActivity.getSearchEditText(activity).setFocusableInTouchMode(true);
        SearchActivity.getSearchEditText(activity).setClickable(true);
    }
}
