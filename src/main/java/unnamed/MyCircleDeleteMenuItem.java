/*
 * Delete entry of the fragment's action menu. Tapping it shows the delete dialog and closes the
 * menu, and its label comes from the text_delete string resource.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.MyCircleFragment;
import com.ccxz.dadsa.R;

public final class MyCircleDeleteMenuItem implements ActionItem {

    private MyCircleFragment fragment;

    public MyCircleDeleteMenuItem(MyCircleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        MyCircleFragment.getDeleteDialog(this.fragment).dialog.show();
        this.fragment.actionMenu.dismiss();
    }

    @Override
    public final String getText() {
        return this.fragment.getResources().getString(R.string.text_delete);
    }
}
