/*
 * Fades the fragment's title as the list scrolls, based on where the second visible child sits
 * relative to the title height.
 */
package unnamed;

import android.widget.AbsListView;

import com.jalsania.obnotix.user.UserFragment;

public final class UserScrollListener implements
    AbsListView.OnScrollListener {

  private UserFragment fragment;

  public UserScrollListener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    if (firstVisibleItem == 1 && view.getChildCount() > 1) {
      float offset = ViewAlphaHelper.getViewY(view.getChildAt(1));

      // Example with title height 100: offset 150 gives (150-100)/100 = 0.5 and alpha 0.5; offset
      // 250 gives alpha 0; offset 80, or item 0 on top, leaves alpha unchanged.
      if (offset > UserFragment.getTitleHeight(fragment)
          && offset < UserFragment.getTitleHeight(fragment) * 2) {
        offset = (offset - UserFragment.getTitleHeight(fragment))
            / UserFragment.getTitleHeight(fragment);
        UserFragment.applyTitleAlpha(fragment, 1.0f - offset);
      } else if (offset > UserFragment.getTitleHeight(fragment) * 2) {
        UserFragment.applyTitleAlpha(fragment, 0.0f);
      }
    } else if (firstVisibleItem > 1) {
      // Once item 1 has scrolled off the top, the title is fully opaque.
      UserFragment.applyTitleAlpha(fragment, 1.0f);
    }
  }

}
