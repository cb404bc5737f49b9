/*
 * Submits registration when the keyboard's Done action comes from the attached field; other
 * actions do nothing.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalsania.obnotix.account.DuoduoRegFragment;

public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
   
    private DuoduoRegFragment fragment;
    
    public RegisterEditorActionListener(DuoduoRegFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            DuoduoRegFragment.submitRegister(fragment);
        
        // Returns false even after submitting, so the event is not consumed and the editor's
        // default Done handling, such as hiding the keyboard, still runs.
        return false;
    }

}
