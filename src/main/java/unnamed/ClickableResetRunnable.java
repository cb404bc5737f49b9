/*
 * Runnable that sets the view given at construction back to clickable whenever it runs.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.recorder.AudioRecorderView;

public final class ClickableResetRunnable implements Runnable {
    private final View clickableView;

    public ClickableResetRunnable(AudioRecorderView audioRecorderView, View view) {
        this.clickableView = view;
    }

    @Override
    public final void run() {
        this.clickableView.setClickable(true);
    }
}
