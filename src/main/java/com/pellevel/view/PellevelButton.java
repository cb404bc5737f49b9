/*
 * Button whose background comes from two custom XML attributes, a default drawable and a pressed
 * drawable, combined into a selector when both are present. When any background ends up set, the
 * button registers itself as its own touch listener. It greys the background on press and restores
 * the colours on release. Touch events are never consumed, so normal click handling still runs.
 */
package com.pellevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import unnamed.ResourceUtils;

/**
 * 自定义按钮
 * <p>增加按下和松开按钮的状态样式
 * 
 *
 */
public class PellevelButton extends Button implements View.OnTouchListener {

	public PellevelButton(Context context) {
		this(context, null);
	}
	
	public PellevelButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		try{
			// The styleable array and attribute indexes are looked up by name at runtime through
			// ResourceUtils; if that throws ClassNotFoundException, the custom drawables are
			// skipped and the background from the superclass stays.
			TypedArray ta = context.obtainStyledAttributes(attrs, ResourceUtils.getStyleableArray("PellevelButton"));
			Drawable backgroundDrawable = ta.getDrawable(ResourceUtils.getResourceValue("styleable", "PellevelButton_defaultDrawable"));
			Drawable pressDrawable = ta.getDrawable(ResourceUtils.getResourceValue("styleable", "PellevelButton_pressDrawable"));
			// A pressed drawable with no default drawable is ignored.
			if(backgroundDrawable != null && pressDrawable != null){
				setBackgroundDrawable(ResourceUtils.createSelector(backgroundDrawable, pressDrawable));
			}else if(backgroundDrawable != null){
				setBackgroundDrawable(backgroundDrawable);
			}
			ta.recycle();
		}catch(ClassNotFoundException ex){
			
		}
		
		// Checked after the attribute step, so a background from plain XML also gets the press
		// effect; with no background, onTouch would have nothing to filter.
		if(getBackground() != null){
			setOnTouchListener(this);
		}
	}



	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		ColorMatrix matrix = new ColorMatrix();
		switch(action){
			case MotionEvent.ACTION_DOWN:
				// Saturation 0 turns the background greyscale while the finger is down.
				matrix.setSaturation(0);
			    view.getBackground().setColorFilter(new ColorMatrixColorFilter(matrix));     
			    view.invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// Saturation 1 is the identity, so the background shows its own colours again on
				// release.
				matrix.setSaturation(1);
			    view.getBackground().setColorFilter(new ColorMatrixColorFilter(matrix));     
			    view.invalidate();
				break;
		}
		// Returning false lets the Button still handle the event for clicks and its own pressed
		// state.
		return false;
	}
}
