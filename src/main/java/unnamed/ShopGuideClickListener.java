package unnamed;

import android.view.View;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;

/**
 * Tapping the guide logs an event and opens the wendou introduction page.
 */
final class ShopGuideClickListener implements View.OnClickListener {
  private AnswerDetailGuideAdapter adapter;

  ShopGuideClickListener(AnswerDetailGuideAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View paramView) {
    Analytics.onEvent(this.adapter.context, "1328", "");
    // The context must be usable for starting an activity.
    CommonCordovaActivity.openWendouIntroduceActivity(this.adapter.context);
  }
}
