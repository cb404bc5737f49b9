/*
 * An empty RelativeLayout subclass whose shorter constructors delegate to the three-argument one,
 * passing null for missing attributes and 0 for style.
 */
package com.jalsania.obnotix.user.other.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class OtherUserDynamicView extends RelativeLayout {
	public OtherUserDynamicView(Context context) {
		this(context, null, 0);
	}

	public OtherUserDynamicView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OtherUserDynamicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
