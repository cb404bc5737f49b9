/*
 * Shows a CopyPopup with the plain text of the formula inside the long-pressed chat row container.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

final class FormulaLongClickListener implements View.OnLongClickListener {
    private ChatListAdapter adapter;

    FormulaLongClickListener(ChatListAdapter ChatListAdapter) {
        this.adapter = ChatListAdapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning false when the view is not a LinearLayout or has no formula view leaves the
        // long press unconsumed.
        if (!(v instanceof LinearLayout))
            return false;
        FormulaView formulaView = (FormulaView) v.findViewById(R.id.formulaView_item_chat_teacher_content);
        if (formulaView == null)
            return false;
        String content = formulaView.getPlainText();
        new CopyPopup(this.adapter.context, content).showAt(v);
        return true;
    }
}
