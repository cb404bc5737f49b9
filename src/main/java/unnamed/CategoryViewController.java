package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalsania.obnotix.category.CategoryView;
import com.ccxz.dadsa.R;

/**
 * Passes popup choices back to the category view and its listener.
 */
public class CategoryViewController {
    final CategoryView view;

    public CategoryViewController(CategoryView categoryView) {
        this.view = categoryView;
    }

    public void selectSubItem(int n) {
        // The index is stored before the listener is told, so the listener sees the new state.
        CategoryView.setSubIndex(view, n);
        CategoryView.getListener(view).onTabSelected(n);
    }

    public void selectItem(int n) {
        CategoryView.setSelectedIndex(view, n);
        CategoryView.getListener(view).onItemSelected(n);
    }

    public void collapseArrow() {
        Animation animation = AnimationUtils.loadAnimation(CategoryView.getContext(view), R.anim.question_arrows_rotate_down);
        // setFillAfter keeps the arrow turned down once the animation ends.
        animation.setFillAfter(true);
        CategoryView.getArrowView(view).startAnimation(animation);
        CategoryView.resetState(view);
        // After the arrow collapses, the listener is told through onShow.
        CategoryView.getListener(view).onShow();
    }
}
