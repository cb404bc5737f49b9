/*
 * Drives a CategoryView through its static accessors. select and deselect set the view's grade or
 * course to the position and then notify the view's listener. show plays the arrow rotate-down
 * animation and reports a false toggle, and hide refreshes the grade text.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalsania.obnotix.question.CategoryView;

public class CategoryViewController2 {
    final CategoryView view;

    public CategoryViewController2(CategoryView view) {
        this.view = view;
    }

    public void select(int position) {
        CategoryView.setGrade(this.view, position);
        CategoryView.getListener(this.view).onSelect(position);
    }

    public void deselect(int position) {
        CategoryView.setCourse(this.view, position);
        CategoryView.getListener(this.view).onDeselect(position);
    }

    public void show() {
        Animation animation = AnimationUtils.loadAnimation(CategoryView.getViewContext(this.view), com.ccxz.dadsa.R.anim.question_arrows_rotate_down);
        // Fill-after keeps the arrows in their rotated end state instead of snapping back once the
        // animation ends.
        animation.setFillAfter(true);
        CategoryView.getArrowsImage(this.view).startAnimation(animation);
        toggle(false);
    }

    public void hide() {
        CategoryView.refreshGradeText(this.view);
    }

    public void toggle(boolean value) {
        CategoryView.getListener(this.view).onToggle(value);
    }
}
