/*
 * A RelativeLayout row that inflates a layout holding an icon button and a text label. Selecting
 * it swaps the button's background between two drawables, and setContent keeps the label and a
 * stored copy of its text in step.
 */
package com.jalsania.obnotix.util.voicerecognizer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

/**
 * 语种选择Item
 */
public class LanguageSelectItem extends RelativeLayout {

	/**
	 * Index 0 is the selected background and index 1 the unselected one, as setSelected reads
	 * them, so the order of the entries matters.
	 */
	private static final int backgroundResources[] = {
		R.drawable.button_question_select,
		R.drawable.background_question_noselect
	};
	private Button iconButton = null;
	private TextView contentView = null;
	private String content = "";

	/**
	 * Both shorter constructors chain here, so every instance inflates the layout and caches the
	 * two child views before any setter can run.
	 */
	public LanguageSelectItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.item_language_select, this);
		iconButton = (Button) findViewById(R.id.mButtonIcon);
		contentView = (TextView) findViewById(R.id.mTextViewContent);
	}

	public LanguageSelectItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LanguageSelectItem(Context context) {
		this(context, null);
	}
	
	/**
	 * true picks backgroundResources[0] and false picks backgroundResources[1]; only the icon
	 * button's background is changed.
	 */
	@Override
	public void setSelected(boolean selected) {
		if (selected) {
			iconButton.setBackgroundResource(backgroundResources[0]);
		} else {
			iconButton.setBackgroundResource(backgroundResources[1]);
		}
	}
	
	public void setContent(String content) {
		this.content = content;
		contentView.setText(content);
	}
	
	/**
	 * A null passed to setContent is reported as an empty string, so callers never get null back.
	 */
	public final String getContent() {
		return content == null ? "" : content;
	}

}
