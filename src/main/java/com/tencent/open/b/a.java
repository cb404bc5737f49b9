/*
 * A RelativeLayout that, on each measure pass, compares the window's visible frame with the
 * display height to decide whether the soft keyboard is showing. It reports the result to the
 * listener registered through a(KeyboardListener).
 */
package com.tencent.open.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.KeyboardListener;

public class a extends RelativeLayout
{

    static
    {
        a.class.getName();
    }

    public a(Context context)
    {
        super(context);
        a = null;
        b = null;
        if (a == null)
        {
            a = new Rect();
        }
    }

    public a(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        a = null;
        b = null;
        if (a == null)
        {
            a = new Rect();
        }
    }

    public final void a(KeyboardListener keyboardlistener)
    {
        b = keyboardlistener;
    }

    @Override
    protected void onMeasure(int i, int j)
    {
        int k = android.view.View.MeasureSpec.getSize(j);
        // The view must be created with an Activity context, or this cast throws
        // ClassCastException.
        Activity activity = (Activity)getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(a);
        // Example: a display height of 1920, a frame top of 50 and a measured height of 1300 leave
        // a gap of 570, so the keyboard is reported as shown.
        int l = a.top;
        // A gap of more than 100 px below the layout means the soft keyboard is shown
        if (activity.getWindowManager().getDefaultDisplay().getHeight() - l - k > 100)
        {
            // A measured height of zero sends no event.
            if (b != null && k != 0)
            {
                // The reported height is the visible frame's height minus the vertical padding.
                b.onKeyboardShown(Math.abs(a.height()) - getPaddingBottom() - getPaddingTop());
            }
        } else
        if (b != null && k != 0)
        {
            b.onKeyboardHidden();
        }
        super.onMeasure(i, j);
    }

    /**
     * Reused as the output of getWindowVisibleDisplayFrame on every measure pass.
     */
    private Rect a;
    private KeyboardListener b;
}
