/*
 * Shows a CopyPopup with the text given at construction, anchored at the pressed view, and always
 * consumes the long press; the text is not read back from the view.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailItemView;

/**
 * Item正文长按即可复制的监听器
 */
public final class ItemTextLongClickListener implements View.OnLongClickListener {
    private final String text;
    private CircleDetailItemView view;

    public ItemTextLongClickListener(CircleDetailItemView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
	public final boolean onLongClick(View v) {
        CopyPopup popup = new CopyPopup(view.getContext(), text);
        popup.showAt(v);
        return true;
    }
}
