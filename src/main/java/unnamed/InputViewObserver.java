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
                InputView.onImageReady(this.inputView);
                InputView.getProgressBar(this.inputView).setVisibility(View.GONE);
                Notifier.getInstance();
                Notifier.removeObserver(this);
                break;
            case 31:
                float deg = ((Float) eventMessage.obj).floatValue();
                if (InputView.canRotate(this.inputView, deg)) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(deg);
                    try {
                        InputView.setBitmap(this.inputView, Bitmap.createBitmap(InputView.getBitmap(this.inputView), 0, 0, InputView.getBitmap(this.inputView).getWidth(), InputView.getBitmap(this.inputView).getHeight(), matrix, false));
                        if (InputView.getBitmap(this.inputView) != null) {
                            InputView.getImageView(this.inputView).setImageBitmap(InputView.getBitmap(this.inputView));
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
                Notifier.getInstance();
                Notifier.removeObserver(this);
                break;
        }
    }
}
