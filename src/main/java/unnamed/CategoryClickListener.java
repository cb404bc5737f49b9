/*
 * Click listener that passes the click to CategoryView's static showPopup, using the view it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.category.CategoryView;

/**
 * Opens the category popup on each click.
 */
public final class CategoryClickListener implements View.OnClickListener {
    private CategoryView categoryView;

    public CategoryClickListener(CategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void onClick(View v) {
        CategoryView.showPopup(categoryView);
    }
}
