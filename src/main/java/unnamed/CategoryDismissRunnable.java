/*
 * Dismisses the popup window of the CategoryPopupHolder it was given, each time it runs.
 */
package unnamed;

public final class CategoryDismissRunnable implements Runnable {
    private CategoryPopupHolder holder;

    public CategoryDismissRunnable(CategoryPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.popupWindow.dismiss();
    }
}
