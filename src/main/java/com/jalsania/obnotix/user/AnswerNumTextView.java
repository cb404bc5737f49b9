/*
 * A plain TextView whose toString ignores its content and always returns "Answer_false_0".
 */
package com.jalsania.obnotix.user;

import android.content.Context;
import android.widget.TextView;

public class AnswerNumTextView extends TextView {

    public AnswerNumTextView(Context context) {
        super(context);
    }

    @Override
    public String toString()
    {
        return new StringBuilder("Answer_false").append("_0").toString();
    }
}
