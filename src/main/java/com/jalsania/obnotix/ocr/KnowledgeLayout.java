/*
 * Plain LinearLayout subclass with no behaviour of its own; both constructors pass straight
 * through, and the AttributeSet one allows use from XML layouts.
 */
package com.jalsania.obnotix.ocr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KnowledgeLayout extends LinearLayout {

    public KnowledgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KnowledgeLayout(Context context) {
        super(context);
    }
}
