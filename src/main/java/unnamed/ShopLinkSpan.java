/*
 * Clickable span in the guide text that logs an event and opens the shop page; it draws as plain
 * colored text with no underline.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;

final class ShopLinkSpan extends ClickableSpan {
  private AnswerDetailGuideAdapter adapter;

  ShopLinkSpan(AnswerDetailGuideAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View paramView) {
    Analytics.onEvent(this.adapter.context, "1328", "");
    ShopCordovaWebViewActivty.startShopPage(0, this.adapter.context);
  }

  @Override
  public final void updateDrawState(TextPaint paramTextPaint) {
    // Replaces the default link look; TabLinkSpan uses the same color so both links match.
    paramTextPaint.setUnderlineText(false);
    paramTextPaint.setColor(Color.parseColor("#f1bc6f"));
  }
}
