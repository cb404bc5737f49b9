/*
 * CategoryListener whose callbacks are all empty, so any event sent to it is dropped.
 */
package unnamed;

import com.jalsania.obnotix.question.CategoryView;

public final class NoOpCategoryListener implements CategoryListener {
    /**
     * The view argument is discarded, and no field is set.
     */
    public NoOpCategoryListener(CategoryView view) {
    }

    @Override
    public final void onToggle(boolean value) {
    }

    @Override
    public final void onSelect(int position) {
    }

    @Override
    public final void onDeselect(int position) {
    }

    @Override
    public final void onHide() {
    }
}
