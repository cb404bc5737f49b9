/*
 * Handles every click inside the grade filter popup. A grade button clears the selected state on
 * all grade views, selects itself and closes the popup with a GradeSelection carrying its grade
 * index. The close button and the view with id relativeLayout_circle_grade_filter close it with no
 * selection. Each case's index equals the button's position in the popup's gradeViews list, and
 * GradeFilterOpenListener relies on this when it reselects gradeViews.get(gradeId).
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ccxz.dadsa.R;

final class GradeFilterItemClickListener implements View.OnClickListener {

    private GradeFilterPopup popup;

    GradeFilterItemClickListener(GradeFilterPopup popup) {
        this.popup = popup;
    }

    @Override public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout_circle_grade_filter:
                // Closing with no selection leaves the fragment's grade unchanged.
                this.popup.dismissWithCallback(null);
                return;
            case R.id.textView_circle_grade_all:
                // Clearing every item first leaves exactly one grade view selected.
                for (TextView item : this.popup.gradeViews) {
                    item.setSelected(false);
                }
                v.setSelected(true);
                // Grade 0 is the all-grades entry. It is dispatched only after the popup's delayed
                // dismissal has run.
                this.popup.dismissWithCallback(new GradeSelection(this.popup, 0));
                return;
            case R.id.textView_circle_grade_primary:
                for (TextView item2 : this.popup.gradeViews) {
                    item2.setSelected(false);
                }
                v.setSelected(true);
                this.popup.dismissWithCallback(new GradeSelection(this.popup, 1));
                return;
            case R.id.textView_circle_grade_junior_one:
                for (TextView item3 : this.popup.gradeViews) {
                    item3.setSelected(false);
                }
                v.setSelected(true);
                this.popup.dismissWithCallback(new GradeSelection(this.popup, 2));
                return;
            case R.id.textView_circle_grade_junior_two:
                for (TextView item4 : this.popup.gradeViews) {
                    item4.setSelected(false);
                }
                v.setSelected(true);
                this.popup.dismissWithCallback(new GradeSelection(this.popup, 3));
                return;
            case R.id.textView_circle_grade_junior_three:
                for (TextView item5 : this.popup.gradeViews) {
                    item5.setSelected(false);
                }
                v.setSelected(true);
                this.popup.dismissWithCallback(new GradeSelection(this.popup, 4));
                return;
            case R.id.textView_circle_grade_senior_one:
                for (TextView item6 : this.popup.gradeViews) {
                    item6.setSelected(false);
                }
                v.setSelected(true);
                this.popup.dismissWithCallback(new GradeSelection(this.popup, 5));
                return;
            case R.id.textView_circle_grade_senior_two:
                for (TextView item7 : this.popup.gradeViews) {
                    item7.setSelected(false);
                }
                v.setSelected(true);
                this.popup.dismissWithCallback(new GradeSelection(this.popup, 6));
                return;
            case R.id.textView_circle_grade_senior_three:
                for (TextView item8 : this.popup.gradeViews) {
                    item8.setSelected(false);
                }
                v.setSelected(true);
                this.popup.dismissWithCallback(new GradeSelection(this.popup, 7));
                return;
            case R.id.imageButton_circle_grade_filter_close:
                this.popup.dismissWithCallback(null);
                return;
            // The popup's content panel is registered with this listener too but has no case. A
            // click on it lands here and keeps the popup open.
            default:
                return;
        }
    }
}
