/*
 * Turns the failure dialog's buttons into SizeListener statuses: left reports 2 and right reports
 * 3, each with the blur size of the failed check.
 */
package unnamed;

public class ResultAction {

    final CutConfig result;
    final BlurResultCallback owner;

    ResultAction(BlurResultCallback owner, CutConfig result) {
        this.owner = owner;
        this.result = result;
    }

    public void onRightClick() {
        owner.manager.sizeListener.onSize(result.blurSize, 3);
    }

    public void onLeftClick() {
        owner.manager.sizeListener.onSize(result.blurSize, 2);
    }

}
