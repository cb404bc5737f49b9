/*
 * A FrameLayout shown when there is no data to display; it inflates a fixed layout and sets the
 * text of its hint TextView through setText.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

/**
 *
 * 数据为空时，填充的View
 *
 */
public class DSNothingView extends FrameLayout {

	private TextView hintView;

	/**
	 * Chains to the one-argument constructor first, so hintView exists before setText runs.
	 */
	public DSNothingView(Context context, CharSequence hint) {
		this(context);
		setText(hint);
	}

	public DSNothingView(Context context) {
		super(context);
		inflate(context, R.layout.view_nothing, this);
		hintView = (TextView) findViewById(R.id.text_nothing_hint);
	}

	public void setText(CharSequence text) {
		hintView.setText(text);
	}
}
