/*
 * Handles a tap on a popup list item: once the holder is ready, it selects that position, hides
 * through the listener, then dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {
    private CategoryPopupHolder holder;

    public CategoryItemClickListener2(CategoryPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps that arrive before the holder is ready are ignored, so nothing is selected or
        // dismissed.
        if (this.holder.ready) {
            this.holder.listener.select(position);
            this.holder.listener.hide();
            this.holder.popupWindow.dismiss();
        }
    }
}
