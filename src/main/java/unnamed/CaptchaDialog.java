/*
 * Shows an image-captcha prompt. The constructor inflates dialog_captcha, wires the confirm,
 * cancel and refresh views to itself and starts loading the image, but show() must still be called
 * to display it. CaptchaImageCallback receives the image-loading events and updates the refresh
 * label and the captchaLoaded flag. The refresh text reloads the image only while that flag is
 * false. Confirm passes the typed text to the CaptchaSubmitListener and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class CaptchaDialog implements View.OnClickListener {
    private DisplayOptions captchaOptions;

    private EditText captchaInput;
    private ImageView captchaImage;
    private CaptchaSubmitListener listener;
    /**
     * The callback sets this true when a load starts and false when the load ends in any way, so
     * it marks a load in progress rather than a finished image.
     */
    boolean captchaLoaded;
    TextView captchaText;
    private ImageLoadListener3 imageListener;
    Dialog dialog;

    public CaptchaDialog(Context context, CaptchaSubmitListener listener) {
        DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
        // With both caches off, every load fetches the image from the captcha URL again instead of
        // reusing the previous picture.
        builder.cacheInMemory = false;
        builder.cacheOnDisk = false;
        captchaOptions = builder.build();
        captchaLoaded = false;
        imageListener = new CaptchaImageCallback(this);
        this.dialog = new Dialog(context, R.style.dialog);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_captcha, null);
        // Tapping outside the dialog closes it without calling the listener.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(layout);
        this.listener = listener;

        layout.findViewById(R.id.button_dialog_confirm).setOnClickListener(this);
        layout.findViewById(R.id.button_dialog_cancel).setOnClickListener(this);
        layout.findViewById(R.id.textView_captcha_dialog).setOnClickListener(this);

        captchaText = (TextView) layout.findViewById(R.id.textView_captcha_dialog);
        captchaImage = (ImageView) layout.findViewById(R.id.imageView_captcha_dialog);
        captchaInput = (EditText) layout.findViewById(R.id.editText_captcha_dialog);

        loadCaptcha();
    }

    private void loadCaptcha() {
        String captchaUrl = ObnotixApi.getCaptchaUrl();
        ImageDisplayer.displayImageFull(captchaUrl, captchaImage, captchaOptions, imageListener);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_dialog_confirm:
                listener.submit(captchaInput.getText().toString());
                dialog.dismiss();
                break;
            case R.id.button_dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.textView_captcha_dialog:
                if (!captchaLoaded) {
                    loadCaptcha();
                }
                break;
            default:
                break;
        }
    }

    public final void show() {
        dialog.show();
    }
}
