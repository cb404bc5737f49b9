/*
 * Observer that applies camera events to an InputView. Event 30 clears the camera image and hides
 * its red dot. Event 31 rotates the stored camera bitmap and shows the result on the camera
 * button. Handling either event unregisters the observer, so each instance reacts to at most one
 * of them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.jalsania.obnotix.input.InputView;

import java.util.Observable;
import java.util.Observer;

public final class InputViewObserver implements Observer {
    private InputView inputView;

    public InputViewObserver(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void update(Observable observable, Object data) {
        EventMessage eventMessage = (EventMessage) data;
        switch (eventMessage.what) {
            case 30:
                InputView.clearCameraImage(this.inputView);
                InputView.cameraRedPointOf(this.inputView).setVisibility(View.GONE);
                Notifier.getInstance();
                Notifier.removeObserver(this);
                break;
            case 31:
                // Event 31 carries the angle in degrees as a Float. A new bitmap is built only
                // when isRotated reports true for that angle.
                float deg = ((Float) eventMessage.obj).floatValue();
                if (InputView.isRotated(this.inputView, deg)) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(deg);
                    try {
                        // createBitmap over the full width and height with the rotate matrix
                        // returns a rotated copy; at 90 degrees, a 400x300 bitmap becomes 300x400.
                        // The copy replaces the stored bitmap without filtering.
                        InputView.storeCameraBitmap(this.inputView, Bitmap.createBitmap(InputView.cameraBitmapOf(this.inputView), 0, 0, InputView.cameraBitmapOf(this.inputView).getWidth(), InputView.cameraBitmapOf(this.inputView).getHeight(), matrix, false));
                        if (InputView.cameraBitmapOf(this.inputView) != null) {
                            InputView.cameraButtonOf(this.inputView).setImageBitmap(InputView.cameraBitmapOf(this.inputView));
                        }
                    } catch (OutOfMemoryError e) {
                        // If memory runs out, createBitmap throws before storeCameraBitmap is
                        // called, so the old bitmap and button image stay in place.
                        e.printStackTrace();
                    }
                }
                // Other event codes skip both cases and leave the observer registered.
                Notifier.getInstance();
                Notifier.removeObserver(this);
                break;
        }
    }
}
