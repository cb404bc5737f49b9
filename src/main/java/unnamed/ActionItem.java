/*
 * A menu entry: a label to show, plus the click handling it runs.
 */
package unnamed;

import android.view.View;

public abstract interface ActionItem extends View.OnClickListener
{
    public abstract String getText();
}
