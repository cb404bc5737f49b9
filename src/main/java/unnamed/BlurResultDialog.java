/*
 * A two-button dialog for a failed blur check; each button forwards to ResultAction and then
 * closes the dialog. The content comes from createContentView and the buttons are found in
 * bindViews. The constructor attaches click listeners, so it needs both views set once
 * super(context) returns. rotate turns the whole content view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class BlurResultDialog extends BaseDialog implements View.OnClickListener {

    private TextView rightView;
    private TextView leftView;
    private ResultAction listener = null;

    public BlurResultDialog(Context context, ResultAction listener) {
        super(context);
        this.listener = listener;
        rightView.setOnClickListener(this);
        leftView.setOnClickListener(this);
    }

    private View rootView;
    @Override
    protected View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.dialog_blur_test_result, null);
        return rootView;
    }
    
    /**
     * Needs createContentView to have run, since rootView is only set there.
     */
    public void rotate(float rotation) {
        rootView.setRotation(rotation);
    }

    @Override
    protected void bindViews(View root) {
        rightView = (TextView) root.findViewById(R.id.mViewRight);
        leftView = (TextView) root.findViewById(R.id.mViewLeft);
    }


    @Override
    public void onClick(View v) {
        // The listener may be null; either button still dismisses the dialog, and other ids are
        // ignored.
        switch (v.getId()) {
        case R.id.mViewLeft:
            if (listener != null) {
                listener.onLeftClick();
            }
            this.dismiss();
            break;
        case R.id.mViewRight:
            if (listener != null) {
                listener.onRightClick();
            }
            this.dismiss();
            break;

        default:
            break;
        }
    }

}
