/*
 * Builds a two-item action dialog for one answer and shows it for a given view; answer and
 * listener must be set before the delete item is tapped, since the click handlers read them.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jalsania.obnotix.network.entity.Answer;
import com.ccxz.dadsa.R;

public final class AnswerDeleteMenu {
  public Answer answer;
  public AnswerActionListener2 listener;
  Context context;
  private ActionDialog dialog;

  public AnswerDeleteMenu(Context paramContext) {
    this.context = paramContext;
    this.dialog = new ActionDialog(this.context);
    // item 0: delete, item 1: cancel.
    this.dialog.addItem(R.string.text_delete, new AnswerDeleteClickListener2(this));
    this.dialog.addItem(R.string.text_cancel, null);
  }

  public final void show(View paramView) {
    this.dialog.show(paramView);
  }
}
