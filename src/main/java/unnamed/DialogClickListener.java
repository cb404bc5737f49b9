/*
 * Base for dialog button listeners. It holds the host and the dialog given at construction, so a
 * subclass's onClick can act through the host and then close that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener of a dialog button; subclasses decide what the button does and close the
 * dialog.
 */
abstract class DialogClickListener implements View.OnClickListener {

    protected final ActionContext host;
    protected final Dialog dialog;

    DialogClickListener(ActionContext host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
