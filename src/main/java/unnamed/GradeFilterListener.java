/*
 * Applies a grade chosen in the filter popup to the circle fragment. Picking the grade already in
 * use does nothing; any other grade is stored and the list shows its refreshing state.
 */
package unnamed;

import com.jalsania.obnotix.circle.CircleFragment;

public class GradeFilterListener {

    final CircleFragment fragment;

    public GradeFilterListener(CircleFragment fragment2) {
        this.fragment = fragment2;
    }

    public void onGradeSelected(int grade) {
        if (CircleFragment.getGradeId(this.fragment) != grade) {
            CircleFragment.setGradeId(this.fragment, grade);
            CircleFragment.getListView(this.fragment).showRefreshing();
        }
    }
}
