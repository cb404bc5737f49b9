/*
 * Passes popup events on to a CategoryView. It stores the chosen first or second index in the view
 * before it tells the view's listener, and on collapse it plays the arrow animation and refreshes
 * the text.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalsania.obnotix.category.CategoryView;
import com.ccxz.dadsa.R;

public class CategoryViewController {
    final CategoryView view;

    public CategoryViewController(CategoryView categoryView) {
        this.view = categoryView;
    }

    public void selectSubItem(int n) {
        CategoryView.setSecondIndex(view, n);
        CategoryView.getListener(view).onTabSelected(n);
    }

    public void selectItem(int n) {
        CategoryView.setFirstIndex(view, n);
        CategoryView.getListener(view).onItemSelected(n);
    }

    public void collapseArrow() {
        Animation animation = AnimationUtils.loadAnimation(CategoryView.getViewContext(view), R.anim.question_arrows_rotate_down);
        // Keeps the arrow at its final rotation after the animation ends.
        animation.setFillAfter(true);
        CategoryView.getArrowsView(view).startAnimation(animation);
        CategoryView.updateText(view);
        CategoryView.getListener(view).onShow();
    }
}
