/*
 * Draws a line chart in an Android View: gray y labels with horizontal grid lines, x labels near
 * the bottom, a frame, and colored segments joining consecutive values of an ordered map. The
 * setters supply labels, scale and data. setData must run before any touch arrives, because it
 * creates the GestureDetector and registers the view as its own touch listener. Touches pass from
 * onTouch to the detector. onDown shows or moves a two-pixel popup as a vertical marker at the
 * finger, and onScroll drags it within the plot. Each redraw dismisses the popup.
 */
package com.pellevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AnswerListItem;

/**
 * 弧线绘制
 *
 */


public class PellevelCurveView extends View implements GestureDetector.OnGestureListener,View.OnTouchListener{
	/**
	 * The map's iteration order sets each value's horizontal slot, so the i-th entry is drawn at
	 * slot i.
	 */
	private LinkedHashMap<String, Double> data;
	private int curveColor=Color.BLUE;
	private String[] xShowText;
	private String[] yShowText;
	/**
	 * Distance above the bottom edge at which the x labels' baseline sits.
	 */
	private int xLength=0;
	/**
	 * Value drawn on the plot's bottom edge, at getHeight()-40.
	 */
	private double yMinValue;
	/**
	 * Value span that fills the plot height. For example, with yMinValue 0, yRatio 100 and a
	 * 440-pixel view, the value 50 gives y=40+0.5*400=240 and is drawn at 440-240=200.
	 */
	private double yRatio;
	private GestureDetector gestureDetector;
	private PopupWindow popupWindow;
	private AnswerListItem onChangeListener;
	
	public PellevelCurveView(Context context) {
		super(context);
	}
	
	public PellevelCurveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PellevelCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setCurveColor(int color){
		this.curveColor=color;
	}
	public void setYMaxValue(double yMaxValue){
		
	}
	
	public void setYMinValue(double yMinValue){
		this.yMinValue=yMinValue;
	}
	
	public void setYRatio(double yRatio){
		this.yRatio=yRatio;
	}
	
	public void setXshowText(String[] xShowText){
		this.xShowText=xShowText;
	}
	
	public void setYshowText(String[] yShowText){
		this.yShowText=yShowText;
	}
	
	public void setOnChangeListener(AnswerListItem oc){
		this.onChangeListener=oc;
	}
	
	/**
	 * Must run before any touch reaches onTouch, which uses the detector created here.
	 */
	public void setData(LinkedHashMap<String, Double> data){
		this.data=data;
		int size=data.size();
		//加入手势识别事件监听
		gestureDetector=new GestureDetector(this);
		setOnTouchListener(this);
	}
	
	public void setXLength(int length){
		xLength=length;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(popupWindow!= null && popupWindow.isShowing()){
    		popupWindow.dismiss();
    	}
		// A new Paint is made on each draw, so the stroke style and curve color set further down
		// do not carry into the next draw's text.
		Paint textPaint=new Paint();
		textPaint.setColor(Color.GRAY);
		textPaint.setAntiAlias(true);
		
		if(yShowText!=null){
			textPaint.setTextSize(16);
			Rect rect=new Rect();
			// The first label's bounds height places it so its glyphs sit inside the top edge. The
			// other labels go at i*(getHeight()-40)/(n-1); with 5 labels and a 440-pixel view,
			// label 2 lands at y=200.
			textPaint.getTextBounds(yShowText[0], 0, yShowText[0].length(), rect);
			int height=rect.height();
			for(int i=0;i<yShowText.length;i++){
				String text=yShowText[i];
				if(i==0){
					canvas.drawText(text, 0, height, textPaint);
				}else{
					canvas.drawText(text, 0, i*(getHeight()-40.0F)/(yShowText.length-1), textPaint);
					// The last label sits on the frame's bottom edge, so it gets no grid line.
					if(i!=yShowText.length-1){
						canvas.drawLine(40, i*(getHeight()-40.0F)/(yShowText.length-1), getWidth(),
								i*(getHeight()-40.0F)/(yShowText.length-1), textPaint);
					}
				}
				
			}
		}
		
		if(xShowText!=null){
			textPaint.setTextSize(16);
			Rect rect=new Rect();
			// The first label plus one extra character estimates label width, which pulls the last
			// label left so it ends inside the view.
			String checkText=xShowText[0]+"1";
			textPaint.getTextBounds(checkText, 0, checkText.length(), rect);
			int stringWide=rect.width();
			for(int i=0;i<xShowText.length;i++){
				String text=xShowText[i];
				// The i>0 test sends a single-label array to the i==0 branch, avoiding a division
				// by zero.
				if(i==xShowText.length-1 && i>0){
					
					canvas.drawText(text,(getWidth()-stringWide)*i/(xShowText.length-1), getHeight()-xLength, textPaint);
				}else{
					if(i==0){
						canvas.drawText(text,40, getHeight()-xLength, textPaint);
					}else{
						canvas.drawText(text,(getWidth())*i/(xShowText.length-1), getHeight()-xLength, textPaint);
					}
				}
			}
		}
		
		
		Paint p=textPaint;
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		// The plot frame leaves a 40-pixel left margin for the y labels and a 40-pixel bottom
		// margin.
		canvas.drawRect(40, 0, getWidth(), getHeight()-40, p);
		if(data!=null){
			Iterator<Map.Entry<String, Double>> iter = data.entrySet().iterator();
			Map.Entry<String, Double> entry=null;
			int i=0;
			while (iter.hasNext()) {
				// entry holds the current point and the inner next() moves on to its successor,
				// which becomes the current point on the next pass, so n values give n-1 segments.
				// With 3 values and width 440, the x slots are 40, 240 and 440.
				if(entry==null){
					entry=iter.next();
				}
				//当前节点结果值
				double currerHeight=entry.getValue();
				
				float x=40+(float) ((getWidth()-40.0)/(data.size()-1)*i);
				float y=40+(float) ((currerHeight-yMinValue)/yRatio*(getHeight()-40.0));
				if(iter.hasNext()){
					entry=iter.next();
					double nextHeight=entry.getValue();
					i++;
					float nextx=40+(float) ((getWidth()-40.0)/(data.size()-1)*i);
					float nexty=40+(float) ((nextHeight-yMinValue)/yRatio*(getHeight()-40.0));
					p.setColor(curveColor);
					// y is measured upward from the bottom and flipped here into canvas
					// coordinates.
					canvas.drawLine(x, getHeight()-y, nextx, getHeight()-nexty, p);
				}
			}
		}
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {

			return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		int cuItem=0;
        float downX=e.getX();


        // Presses in the 40-pixel label margin are ignored.
        if((downX-0>40)){
        	
            // The popup is created once, then reused through update or showAsDropDown.
            if(popupWindow==null){
            	View windowPanel= new View(getContext());
            	windowPanel.setBackgroundColor(Color.RED);	
            	windowPanel.setLayoutParams(new ViewGroup.LayoutParams(1,getHeight()));
                popupWindow = new PopupWindow(windowPanel, 2, getHeight()-40,false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // A y offset of -getHeight() moves the popup from below the view to its top, at
                // the finger's x.
                popupWindow.showAsDropDown(this, (int)downX+0, -getHeight());
            }else{
                if(popupWindow.isShowing()){
                    popupWindow.update(this,(int)downX+0,-getHeight(), ViewGroup.LayoutParams.FILL_PARENT,  ViewGroup.LayoutParams.FILL_PARENT);
                }else{
                    popupWindow.showAsDropDown(this,(int)downX+0,-getHeight());
                }
            }
            if(onChangeListener!=null){
            	float scrollDistance=downX-0-40;
                 float averageWidth=(float) ((getWidth()-40.0)/(data.size()-1));
        		// Adding 0.5 rounds to the nearest slot. With a slot width of 200, downX 150 gives
        		// 110/200+0.5=1.05, so index 1.
        		cuItem=(int) (scrollDistance/averageWidth+0.5);
        		Set set = data.keySet();
        	    List list = new ArrayList(set);
        	    if(cuItem>=0 && cuItem<list.size()){
        	    	String name=(String) list.get(cuItem);
        	    	double currerHeight=(double) data.get(name);
        	    }
            }
    	}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		int cuItem=0;
        float currentEventX=e2.getX();
        boolean flag=true;
        // Handles only moves that changed x and stay vertically within the plot.
        if(Math.abs(currentEventX-e1.getX())>0 && e2.getY()>=0 && e2.getY()<=getHeight()-40){
        	float scrollDistance=currentEventX-0-40;
            float averageWidth=(float)((getWidth()-40.0)/(data.size()-1));
    		// Truncates instead of rounding, so x 150 with a 200 slot gives index 0, which the
    		// cuItem>0 test below excludes.
    		cuItem=(int) (scrollDistance/averageWidth);
    		
            if(popupWindow!=null){
                // Clamps the marker between the left margin and the right edge.
                if(currentEventX>=0+getWidth()){
                     popupWindow.update(this,getWidth(),-getHeight(), ViewGroup.LayoutParams.FILL_PARENT,  ViewGroup.LayoutParams.FILL_PARENT);
                }else if(currentEventX<=40){
                    popupWindow.update(this,40,-getHeight(), ViewGroup.LayoutParams.FILL_PARENT,  ViewGroup.LayoutParams.FILL_PARENT);
                }else{
                    popupWindow.update(this,(int)currentEventX+0,-getHeight(), ViewGroup.LayoutParams.FILL_PARENT,  ViewGroup.LayoutParams.FILL_PARENT);
                }
            }
            
            if(onChangeListener!=null){

        		Set set = data.keySet();
        	    List list = new ArrayList(set);
        	    if(cuItem>0 && cuItem<list.size()){
        	    	String name=(String) list.get(cuItem);
        	    	double currerHeight=(double) data.get(name);
        	    }

            }
            // Returns true only when the move was not handled.
            flag=false;
        }
		return flag;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
