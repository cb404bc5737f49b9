/*
 * Opens the shop page with argument 0 from the header view's context; the clicked view's own
 * context is not used.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.user.messagebox.AdoptMsgHeaderView;
import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;

public final class ShopClickListener implements View.OnClickListener {

  private AdoptMsgHeaderView view;

  public ShopClickListener(AdoptMsgHeaderView view) {
    this.view = view;
  }

  @Override
  public void onClick(View view) {
    ShopCordovaWebViewActivty.startShopPage(0, this.view.getContext());
  }
}
