package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.LoginClickListener;

/**
 * Stands where content needs a signed-in user; its children (from the layout) tell the user so,
 * and a tap anywhere on it opens the login dialog.
 */
public class RequiredLoginView extends FrameLayout {

    public RequiredLoginView(Context context) {
        super(context);
        init();
    }

    public RequiredLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RequiredLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnClickListener(new LoginClickListener(this));
    }
}
