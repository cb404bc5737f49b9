/*
 * Confirm callback that finishes the activity held by its owning BackButtonListener on
 * confirmation.
 */
package unnamed;

final class BackFinishCallback implements ConfirmListener {
    private BackButtonListener owner;

    BackFinishCallback(BackButtonListener backButtonListener) {
        this.owner = backButtonListener;
    }

    @Override
    public final void onConfirm() {
        this.owner.activity.finish();
    }
}
