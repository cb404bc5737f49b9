/*
 * Click handler that opens the app page with code -7 from the circle fragment's host activity,
 * through AppUtils.openPage.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.CircleFragment;

public final class CircleActivityLauncher implements View.OnClickListener {

    private CircleFragment fragment;

    public CircleActivityLauncher(CircleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override public final void onClick(View v) {
        AppUtils.openPage(this.fragment.getActivity(), -7);
    }
}
