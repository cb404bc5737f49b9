/*
 * Shows a CopyPopup with the text of a long-pressed TextView, anchored at that view and built from
 * the header view's context; the press is consumed only in that case.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.jalsania.obnotix.circle.detail.CircleDetailHeaderView;

public final class HeaderTextLongClickListener implements View.OnLongClickListener {

    private CircleDetailHeaderView mHeaderView;

    public HeaderTextLongClickListener(CircleDetailHeaderView headerView) {
        mHeaderView = headerView;
    }

	@Override
	public final boolean onLongClick(View v) {
        boolean result = false;

        // Any other view type returns false, leaving the long press unconsumed.
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            CharSequence content = textView.getText();
            CopyPopup popup = new CopyPopup(mHeaderView.getContext(), content.toString());
            popup.showAt(v);
            result = true;
        }

        return result;
    }
}
