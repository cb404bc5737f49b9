/*
 * A plain TextView whose toString ignores its content and always returns "Support_false_0".
 */
package com.jalsania.obnotix.user;

import android.content.Context;
import android.widget.TextView;

public class SupportNumTextView extends TextView {

    public SupportNumTextView(Context context) {
        super(context);
    }

    @Override
    public String toString()
    {
        return new StringBuilder("Support_false").append("_0").toString();
    }
}
