/*
 * Runnable that, when run, passes its EditText to AppUtils.showSoftInput so the keyboard opens for
 * that field.
 */
package unnamed;

import android.widget.EditText;

import com.jalsania.obnotix.search.SearchActivity;

public final class EditTextFocusRunnable implements Runnable {
    private final EditText editText;

    public EditTextFocusRunnable(SearchActivity activity, EditText editText) {
        this.editText = editText;
    }

    public final void run() {
        AppUtils.showSoftInput(editText);
    }
}
