/*
 * Handles the confirmation dialog's buttons for the solved choice: the right button submits the
 * evaluation and the left one does nothing.
 */
package unnamed;

final class EvaluateDialogListener implements DialogButtonListener {
    private EvaluateTeacherDialog dialog;

    EvaluateDialogListener(EvaluateTeacherDialog evaluateTeacherDialog) {
        dialog = evaluateTeacherDialog;
    }

    @Override
    public void onButtonRight() {
        EvaluateTeacherDialog.submitEvaluation(dialog);
    }

    @Override
    public void onButtonLeft() {

    }
}
