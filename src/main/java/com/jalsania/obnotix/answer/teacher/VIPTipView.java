/*
 * A frame layout that inflates the no-answer tip layout into itself and sets the text of its tip
 * label, from either a string or a string resource id.
 */
package com.jalsania.obnotix.answer.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public class VIPTipView extends FrameLayout {
    public VIPTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_vip_no_answer, this, true);
    }

    public VIPTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIPTipView(Context context) {
        this(context, null, 0);
    }

    public void setText(CharSequence text) {
        ((TextView) findViewById(R.id.textView_no_answer_tip)).setText(text);
    }

    /**
     * Resolves the resource to a string first, so both overloads end in the same TextView update.
     */
    public void setText(int textId) {
        setText(getResources().getString(textId));
    }

}
