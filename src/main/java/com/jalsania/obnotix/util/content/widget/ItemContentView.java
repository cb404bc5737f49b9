/*
 * A list-row widget that shows an optional image above text that may contain formula markup.
 * Callers store an image address, a voice address and text through the setters, then call
 * bindContent to push them into the inflated child views. The setters only record values, so
 * nothing on screen changes until bindContent runs.
 */
package com.jalsania.obnotix.util.content.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import unnamed.ImagePathClickListener;

/**
 * 内容项
 */
public class ItemContentView extends RelativeLayout {
	/**
	 * 图片地址
	 */
	private String imageUrl;
	/**
	 * 音频地址
	 */
	private String voiceUrl;
	/**
	 * 文本内容
	 */
	private String content;
	/**
	 * 子视图
	 */
	private View contentView;
	/**
	 * 公式视图
	 */
	private FormulaView formulaView;
	/**
	 * 图片视图
	 */
	private ImageView imageView;

	public ItemContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor preview inflation is skipped, so contentView, formulaView and
		// imageView stay null there.
		if (!isInEditMode()) {
			contentView = LayoutInflater.from(getContext())
					.inflate(R.layout.view_item_content, null);
			formulaView = (FormulaView) contentView.findViewById(R.id.formulaView_item_content);
			imageView = (ImageView) contentView.findViewById(R.id.imageView_item_content);
			
			// The layout was inflated without a parent, so it is added here as the only child
			// after any existing children are cleared.
			removeAllViews();
			addView(contentView);
		}
	}

	public ItemContentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemContentView(Context context) {
		this(context, null);
	}

	/**
	 * 绑定内容
	 */
	public final void bindContent() {
		// 绑定图片
		ImageView imageView = this.imageView;
		final String trimImageUrl = imageUrl;
		// A null or empty address hides the image with GONE, so it takes no space. Otherwise the
		// click listener is replaced on each bind with one holding the current address.
		if (TextUtils.isEmpty(trimImageUrl)) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new ImagePathClickListener(this,
					trimImageUrl));
		}
		// 绑定文本，有语音时追加语音提示
		if (TextUtils.isEmpty(voiceUrl)) {
			formulaView.setFormula(content);
		} else {
			// Any non-empty voice address only appends the voice prompt string resource to the
			// text; the address itself is not passed on.
			formulaView.setFormula(content
					+ getContext().getString(R.string.voice_msg));
		}
	}

	/**
	 * 设置图片地址
	 * @param imageUrl 图片地址
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	/**
	 * 设置语音地址
	 * @param voiceUrl 语音地址
	 */
	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}
	
	/**
	 * 设置文本内容
	 * @param content 文本内容
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
