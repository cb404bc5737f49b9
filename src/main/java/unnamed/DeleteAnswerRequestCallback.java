/*
 * On a successful delete request, passes the menu's answer to its listener; only success is
 * handled in this class.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class DeleteAnswerRequestCallback extends XNetCallback {
  private AnswerDeleteMenu menu;

  DeleteAnswerRequestCallback(AnswerDeleteMenu paramAnswerDeleteMenu) {
    this.menu = paramAnswerDeleteMenu;
  }

  @Override
  public final void onSuccess(XNetTag paramXNetTag, String paramString, NetResponse paramNetResponse) {
    // A menu without a listener ends quietly.
    if (this.menu.listener != null) {
      this.menu.listener.onAnswerDeleted(this.menu.answer);
    }
  }
}
