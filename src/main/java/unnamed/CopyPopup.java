/*
 * Shows a small copy popup beside an anchor view for a given string, and CopyClickListener does
 * the copy through this class's package-private fields. The content is inflated and measured once
 * in the constructor so showAt can center it over the anchor. Each showAt call builds a new
 * PopupWindow and picks the vertical offset from where the anchor sits on screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class CopyPopup
{
  private int contentWidth = 0;
  private View contentView;
  Context context;
  PopupWindow popupWindow;
  String text;
  private TextView textView;

  public CopyPopup(Context paramContext, String paramString)
  {
    this.context = paramContext;
    this.text = paramString;
    this.contentView = LayoutInflater.from(this.context).inflate(com.ccxz.dadsa.R.layout.popup_window_copy, null);
    this.textView = ((TextView)this.contentView.findViewById(com.ccxz.dadsa.R.id.textView_popup_window_copy));
    // Unspecified specs (mode 0) let the content report its natural width, which is used for
    // centering.
    this.contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
    this.contentWidth = this.contentView.getMeasuredWidth();
    this.textView.setOnClickListener(new CopyClickListener(this));
  }

  public final void showAt(View paramView)
  {
    // An anchor without a window token is not attached to a window, so nothing is shown.
    if ((paramView != null) && (paramView.getWindowToken() != null))
    {
      this.popupWindow = new PopupWindow(this.contentView, -2, -2);
      this.popupWindow.setAnimationStyle(com.ccxz.dadsa.R.style.popup_window_background_fade_in_fade_out);
      this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
      this.popupWindow.setFocusable(true);
      this.popupWindow.setSoftInputMode(16);
      this.popupWindow.setOutsideTouchable(true);
      int[] arrayOfInt = new int[2];
      paramView.getLocationOnScreen(arrayOfInt);
      WindowManager localWindowManager = (WindowManager)this.context.getSystemService("window");
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
      int i = localDisplayMetrics.heightPixels;
      // Centers horizontally: a 300 px anchor and 120 px content give 150 - 60 = 90.
      int j = paramView.getWidth() / 2 - this.contentWidth / 2;
      paramView.getHeight();
      int k = AppUtils.dpToPx(100, this.context);
      // Anchor is partly off screen and reaches the bottom area: center the popup instead
      if ((arrayOfInt[1] < 0) && (arrayOfInt[1] + paramView.getHeight() > i - AppUtils.dpToPx(130, this.context)))
      {
        this.popupWindow.showAtLocation(paramView, 17, 0, 0);
      }
      else if (arrayOfInt[1] < 0)
      {
        // Example: a top at -500 and a height of 200 give 300; if 100dp is 200 px, the popup drops
        // 150 px, and otherwise the offset is 0.
        int i1 = -paramView.getHeight() - arrayOfInt[1];
        int i2 = i1 > k ? i1 / 2 : 0;
        this.popupWindow.showAsDropDown(paramView, j, i2);
      }
      else if (arrayOfInt[1] < k)
      {
        // Near the top, the popup is raised by the anchor height less at most 100dp, so an anchor
        // up to 100dp tall gets the popup just below it.
        int n = paramView.getHeight() <= k ? paramView.getHeight() : k;
        this.popupWindow.showAsDropDown(paramView, j, -paramView.getHeight() + n);
      }
      else
      {
        // Minus the anchor height puts the popup's top level with the anchor's top.
        this.popupWindow.showAsDropDown(paramView, j, -paramView.getHeight());
      }
    }
  }
}
