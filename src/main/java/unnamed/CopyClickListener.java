/*
 * Copies the owning CopyPopup's text to the system clipboard, shows a success toast and dismisses
 * the popup; it reads the popup's package-private fields, which are set by the popup's constructor
 * and showAt.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

final class CopyClickListener
  implements View.OnClickListener
{
  private CopyPopup copyPopup;

  CopyClickListener(CopyPopup paramCopyPopup)
  {
    this.copyPopup = paramCopyPopup;
  }

  @Override
  @SuppressLint({"NewApi"})
  public final void onClick(View paramView)
  {
    String str = this.copyPopup.text;
    Context localContext = AppContext.getContext();
    // ClipData arrived in API 11; older releases only have the text-only
    // android.text.ClipboardManager behind the same service.
    if (Build.VERSION.SDK_INT >= 11)
      ((ClipboardManager)localContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("acme", str));
    else
      ((android.text.ClipboardManager)localContext.getSystemService("clipboard")).setText(str);
    FileCache.showToast(this.copyPopup.context, com.ccxz.dadsa.R.string.copy_text_success, 0);
    this.copyPopup.popupWindow.dismiss();
  }
}
