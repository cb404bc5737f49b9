/*
 * Row of numbered dot indicators: setCount rebuilds the row as count TextView dots, each followed
 * by a thin spacer, and selectItem enlarges one dot and labels it with its 1-based position.
 * itemViews holds only the dots, in order, so a position indexes the dots and skips the spacers.
 * setCount has to run before selectItem, which reads that list.
 */
package com.jalsania.obnotix.ocr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

public class NavigationView extends LinearLayout {
	
	/**
	 * Kept to build the child views in setCount.
	 */
	private final Context context;
	private List<TextView> itemViews = new ArrayList<TextView>();
	
	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
    public NavigationView(Context context) {
	    this(context, null);
    }
    
    /**
     * Removes all children and clears the list first, so a second call replaces the row and count
     * 0 leaves it empty; every new dot starts selected at 12 dp until selectItem runs.
     */
    public final void setCount(int count) {
	    removeAllViewsInLayout();
	    itemViews.clear();
	    for (int i = 0; i < count; i++) {
	    	TextView view = new TextView(context);
	    	view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
	    	// addView has to come before getLayoutParams, because LinearLayout gives a child
	    	// default LinearLayout.LayoutParams only when it is added; read earlier, they would be
	    	// null.
	    	addView(view);
	    	itemViews.add(view);
	    	
	    	view.setGravity(Gravity.CENTER);
	    	view.setTextColor(Color.WHITE);
	    	
	    	LinearLayout.LayoutParams params2 = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
			params2.width = AppUtils.dpToPx(12);
			params2.height = AppUtils.dpToPx(12);
	    	params2.gravity = Gravity.CENTER;
	    	view.setLayoutParams(params2);
	    	view.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecor_ocr_result_navigation));
	    	
	    	// A 5 x 1 dp spacer follows every dot, the last one included.
	    	View lineView = new View(context);
	    	addView(lineView);
	    	LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
	    	layoutParams.width = AppUtils.dpToPx(5);
	    	layoutParams.height = AppUtils.dpToPx(1);
	    	lineView.setLayoutParams(layoutParams);
	    	
	    	view.setSelected(true);
        }
    }
    
    /**
     * Shrinks every dot to 6 dp, clearing its selection and text, then marks the dot at position
     * with its 1-based number, e.g. position 0 shows "1"; a position outside 0..count-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public final void selectItem(int position) {
    	for (TextView textView : itemViews) {
			textView.setSelected(false);
			LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) textView.getLayoutParams();
			layoutParams.width = AppUtils.dpToPx(6);
			layoutParams.height = AppUtils.dpToPx(6);
			textView.setLayoutParams(layoutParams);
			textView.setText("");
        }
    	TextView textView = itemViews.get(position);
    	textView.setSelected(true);
		LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) textView.getLayoutParams();
		layoutParams.width = AppUtils.dpToPx(12);
		layoutParams.height = AppUtils.dpToPx(12);
		textView.setTextColor(Color.WHITE);
		textView.setText(position + 1 + "");
	}
}
