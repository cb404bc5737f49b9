/*
 * Click handler for message-box module entries, keyed by the clicked view's id; this.view is the
 * message box, the parameter is the clicked view. Every click is reported; locked modules go to
 * handleModuleClick, unlocked ones are recorded as pending and the advisory opens.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.user.messagebox.MessageBoxView;

public final class MessageBoxClickListener implements View.OnClickListener {

  private MessageBoxView view;

  public MessageBoxClickListener(MessageBoxView view) {
    this.view = view;
  }

  @Override
  public void onClick(View view) {
    MessageBoxView.reportModuleClick(this.view, view.getId());

    if (!MessageBoxView.isModuleUnlocked(this.view, view.getId())) {
      MessageBoxView.handleModuleClick(this.view, view.getId());
    } else {
      MessageBoxView.setPendingModule(this.view, view.getId());
      MessageBoxView.openAdvisory(this.view);
    }
  }
}
