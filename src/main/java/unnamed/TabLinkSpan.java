/*
 * Clickable span in the guide text that logs an event, posts event 23 with value 0 through
 * Notifier, and opens TabActivity with WHERE set to 0.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.tab.TabActivity;

final class TabLinkSpan extends ClickableSpan {
  private AnswerDetailGuideAdapter adapter;

  TabLinkSpan(AnswerDetailGuideAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View paramView) {
    Analytics.onEvent(this.adapter.context, "1328", "");
    Intent intent = new Intent(this.adapter.context, TabActivity.class);
    // FLAG_ACTIVITY_NEW_TASK is needed because the app context starts the activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("WHERE", 0);
    // The event goes out before the activity is started.
    Notifier.getInstance().postEvent(new EventMessage(23, Integer.valueOf(0)));
    Core.getInstance().startActivity(intent);
  }

  @Override
  public final void updateDrawState(TextPaint paramTextPaint) {
    // Same look as ShopLinkSpan: no underline and the fixed color.
    paramTextPaint.setUnderlineText(false);
    paramTextPaint.setColor(Color.parseColor("#f1bc6f"));
  }
}
