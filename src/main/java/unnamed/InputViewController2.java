/*
 * Wraps an InputView; showInput resets its audio input by calling InputView.resetAudio with true.
 */
package unnamed;

import com.jalsania.obnotix.input.InputView;

public class InputViewController2 {
    public final InputView inputView;

    public InputViewController2(InputView inputView) {
        this.inputView = inputView;
    }

    public void showInput() {
        InputView.resetAudio(inputView, true);
    }
}
