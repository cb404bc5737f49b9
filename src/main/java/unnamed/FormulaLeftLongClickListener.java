/*
 * Long-click handler for the other-user formula container: it finds the formula view inside it and
 * opens a CopyPopup with that view's plain text, consuming the event; otherwise it returns false.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

final class FormulaLeftLongClickListener implements View.OnLongClickListener {
	private ChatListAdapter2 adapter;

	FormulaLeftLongClickListener(ChatListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View p) {
		if ((p instanceof LinearLayout)) {
			FormulaView formulaView = (FormulaView) p
					.findViewById(R.id.textView_item_chat_answer_left);
			if (formulaView != null) {
				String content = formulaView.getPlainText();

				CopyPopup popup = new CopyPopup(adapter.context, content);
				popup.showAt(p);
				return true;
			}
		}
		return false;
	}
}
