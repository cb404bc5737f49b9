/*
 * Holds a chosen grade index and passes it to the popup's gradeListener, read when dispatch runs,
 * if one is set.
 */
package unnamed;

public class GradeSelection {

    final int grade;
    final GradeFilterPopup popup;

    GradeSelection(GradeFilterPopup popup, int grade) {
        this.popup = popup;
        this.grade = grade;
    }

    public void dispatch() {
        if (this.popup.gradeListener != null) {
            this.popup.gradeListener.onGradeSelected(this.grade);
        }
    }
}
