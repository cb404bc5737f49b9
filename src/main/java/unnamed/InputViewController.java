/*
 * Result callback for InputView audio recording. onError takes a string, uses it as the view's
 * audio path, plays it, and switches the view to its pre-play panel. onSuccess hides the record
 * red dot and selects the record button. onCancel deselects that button.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.input.InputView;

public final class InputViewController implements ResultCallback2 {
    private InputView inputView;

    public InputViewController(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onError(String tips) {
        if (InputView.inputCallbackOf(this.inputView) != null) {
            InputView.inputCallbackOf(this.inputView);
        }
        // The path is stored on the view before playback starts. The answer content, recorder and
        // pre-play views then go to showPrePlayPanel.
        InputView.storeAudioPath(this.inputView, tips);
        InputView.playAudioOf(this.inputView, tips);
        AppUtils.showPrePlayPanel(InputView.answerContentOf(this.inputView), InputView.recorderViewOf(this.inputView), InputView.prePlayViewOf(this.inputView));
    }

    @Override
    public final void onSuccess() {
        if (InputView.inputCallbackOf(this.inputView) != null) {
            InputView.inputCallbackOf(this.inputView);
        }
        InputView.recordRedPointOf(this.inputView).setVisibility(View.GONE);
        InputView.recordButtonOf(this.inputView).setSelected(true);
    }

    @Override
    public final void onCancel() {
        if (InputView.inputCallbackOf(this.inputView) != null) {
            InputView.inputCallbackOf(this.inputView);
        }
        InputView.recordButtonOf(this.inputView).setSelected(false);
    }
}
