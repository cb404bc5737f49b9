/*
 * List view with a hidden loading footer for paging. setAdapter registers the view as its own
 * scroll listener and adds the footer once. The footer holds a progress bar and a message built
 * from the loading settings at that moment, so those settings must be set first. onScroll marks
 * loading while the list's end is visible and the page-load listener's isExpanded returns true.
 * When scrolling then stops with the footer not shown, the page counter advances. Callers show or
 * hide the footer through setProggressBarVisible.
 */
package com.pellevel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.AnswerListItem;

public class PellevelListView extends ListView implements AbsListView.OnScrollListener {

	private static String logTag="ListPageView";
	private LinearLayout footerLayout;
	private AnswerListItem pageLoadListener;
	private Boolean loading=false;
	private int page=1;
	private int pageSize=10;
	private String loadMessage="加载中,请稍后....";
	private int loadColor=Color.BLACK;
	private Drawable loadingBackground;
	
	
	public PellevelListView(Context context) {
		super(context);
	}
	
	public PellevelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setPageSize(int pageSize){
		this.pageSize=pageSize;
	}
	
	public void setLoadMessage(String loadMessage){
		this.loadMessage=loadMessage;
	}
	
	public void setLoadColor(int color){
		this.loadColor=color;
	}
	
	public void setLoadbg(Drawable drawable){
		this.loadingBackground=drawable;
	}
	
	public void setLoadbg(int resourceId){
		this.setLoadbg(getResources().getDrawable(resourceId));
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		this.setOnScrollListener(this);
		// The footer count check keeps repeated setAdapter calls from adding a second footer; if
		// another footer is already present, none is built and footerLayout stays null.
		if(getFooterViewsCount()==0){
			footerLayout=new LinearLayout(getContext());
			footerLayout.setGravity(Gravity.CENTER);
			footerLayout.setPadding(0, 0, 0, 0);
			footerLayout.setOrientation(LinearLayout.HORIZONTAL);
			ProgressBar progressBar=new ProgressBar(getContext());
			if(loadingBackground!=null){
				progressBar.setIndeterminateDrawable(loadingBackground);
			}
			footerLayout.addView(progressBar);
			TextView textView=new TextView(getContext());
			textView.setText(loadMessage);
			textView.setTextColor(loadColor);
			footerLayout.addView(textView);
			// The footer starts hidden until setProggressBarVisible(true) is called.
			footerLayout.setVisibility(GONE);
			addFooterView(footerLayout);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrollState 0 is SCROLL_STATE_IDLE. page starts at 1 and is only incremented and logged
		// here.
		if(loading && scrollState==0 && footerLayout!=null && footerLayout.isShown()==false && pageLoadListener!=null){
			page++;
			Log.v(logTag, String.valueOf(page));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Reset on every scroll callback, so loading stays true only while the end of the list is
		// in view.
		loading=false;
		if(pageLoadListener!=null){
			// totalItemCount includes the footer row, so this holds when the footer's position is
			// on screen.
			if(firstVisibleItem+visibleItemCount==totalItemCount){
				loading=pageLoadListener.isExpanded();
			}
		}
	}
	
	public void setProggressBarVisible(Boolean flag){
		if(footerLayout!=null){
			int visibleFlag=View.GONE;
			if(flag){
				visibleFlag=View.VISIBLE;
				// Selects the position past the last row to bring the list's end and the footer
				// into view; this needs an adapter to be set.
				this.setSelection(this.getAdapter().getCount());
			}
			footerLayout.setVisibility(visibleFlag);
			for(int i=0;i<footerLayout.getChildCount();i++){
				View view=footerLayout.getChildAt(i);
				view.setVisibility(visibleFlag);
			}
		}
	}
	
	public void setOnPageLoadListener(AnswerListItem pageLoadListener){
		this.pageLoadListener=pageLoadListener;
	}
}
