/*
 * Renders rich text containing formulas. setFormula parses the string into render elements.
 * onMeasure lays them into lines for the offered width and sizes the view from those lines, and
 * onDraw paints each line while recording the bounds of clickable elements. onTouchEvent matches
 * touches against those bounds and fires the element's onClick. The parser also receives this view
 * as a refresh listener, and onChanged turns its calls into a coalesced message on a shared
 * handler.
 */
package com.jalsania.obnotix.util.formulaanalysis.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ccxz.dadsa.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.BitmapRenderer;
import unnamed.Clickable;
import unnamed.InvalidateHandler;
import unnamed.LineBreakElement;
import unnamed.RefreshListener3;
import unnamed.RenderElement;
import unnamed.RichTextParser;
import unnamed.TextSegment;

/**
 * 公式视图
 */
public class FormulaView extends View implements RefreshListener3 {
	private String formula;
	/**
	 * Opaque black in ARGB. It is read at construction, so changing it affects only views created
	 * afterwards.
	 */
	public static int defaultColor = 0xFF000000;
	private int textSize;
	private Paint paint;
	private int color;
	private boolean hasContent;
	private List<List<RenderElement>> lines;
	/**
	 * Maps the on-screen bounds of clickable elements to the element. It is filled during onDraw
	 * and emptied by each setFormula.
	 */
	private Map<Rect, Clickable> hitRects = null;
	private int yOffset = 0;
	private int lastAction = -1;
	private Point lastPoint = null;
	private List<RenderElement> elements = null;
	private RichTextParser layouter = null;
	/**
	 * Caps the number of lines measured and drawn; a negative value means no cap.
	 */
	private int maxLines = -1;
	private Map<String,Bitmap> bitmapCache = new HashMap<String,Bitmap>();
	private static Handler uiHandler;
	 static {
		 // The handler is bound once per class load to the loading thread's looper, falling back
		 // to the main looper when that thread has none.
		 Looper looper = Looper.myLooper();
		if (looper == null) {
			looper = Looper.getMainLooper();
		}
		uiHandler = new InvalidateHandler(looper);
	}
	 
	public FormulaView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormulaView);
		// Attributes are read by index: 0 is the text size (default 16 dp), 1 is the color and 2
		// is the line cap (default -1, meaning unlimited).
		this.textSize = (int)a.getDimension(0, AppUtils.dpToPx(16, context)) ;
		this.maxLines = a.getInt(2, -1);
		this.color =  a.getColor(1, defaultColor);
		a.recycle();
		
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setColor(color);
		this.paint.setTextSize(textSize);
		this.paint.setStrokeWidth(BitmapRenderer.LINE_WIDTH);
		this.paint.setTextAlign(Paint.Align.CENTER);
		this.layouter = new RichTextParser(this.paint, textSize);
		this.hasContent = false;
	}

	public FormulaView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FormulaView(Context context) {
		super(context);
		this.textSize = AppUtils.dpToPx(16, context);
		this.maxLines = -1;
		
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setColor(defaultColor);
		this.paint.setTextSize(textSize);
		this.paint.setStrokeWidth(BitmapRenderer.LINE_WIDTH);
		this.paint.setTextAlign(Paint.Align.CENTER);
		this.layouter = new RichTextParser(this.paint, textSize);
		this.hasContent = false;
	}

	public final void setFormula(String content) {
		// Newlines become <br> markup before parsing; null or empty input passes through
		// unchanged. requestLayout then leads to onMeasure, which builds the lines from these
		// elements.
		formula = !TextUtils.isEmpty(content)?content.replaceAll("\n", "<br>"):content;
		elements = layouter.parse(formula, this, bitmapCache);
		refreshDrawableState();
		requestLayout();
		// The old hit areas belong to the previous content, so the map starts empty. hasContent
		// lets onTouchEvent start using it.
		hitRects = new HashMap<Rect, Clickable>();
		hasContent = true;
	}
	
	/**
	 * 获取内容
	 */
	public final String getPlainText(){
		StringBuilder text  = new StringBuilder();
		if(elements != null && elements.size() > 0){
			for(int i = 0; i < elements.size(); i++){
				// Each text segment adds its text, each line break adds a newline, and any other
				// element adds a single space.
				if(elements.get(i) instanceof TextSegment){
					text.append(((TextSegment)elements.get(i)).getText());
				}else if(elements.get(i) instanceof LineBreakElement){
					text.append("\n");
				}else{
					text.append(" ");
				}
				
			}
		}
		return text.toString();
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (hasContent) {
			Iterator<Rect> itor = hitRects.keySet().iterator();
			while (itor.hasNext()) {
				Rect r = itor.next();
				if (r.contains((int) event.getX(), (int) event.getY())) {

					// A click fires on UP right after DOWN, or on UP after MOVE when the finger is
					// within 10 px of the last move point. For example, a move at (100,50)
					// followed by UP at (106,58) is exactly 10 px away and still clicks.
					if (lastAction == MotionEvent.ACTION_DOWN
							&& event.getAction() == MotionEvent.ACTION_UP) {
						hitRects.get(r).onClick();
					} else if (lastAction == MotionEvent.ACTION_MOVE
							&& event.getAction() == MotionEvent.ACTION_UP
							&& Math.sqrt((Math.pow(lastPoint.x - event.getX(), 2)
									+ Math.pow(lastPoint.y - event.getY(), 2))) <= 10) {
						hitRects.get(r).onClick();
					}
					// The event is consumed whenever it lands inside any clickable bounds, and it
					// is remembered for the next comparison.
					lastAction = event.getAction();
					lastPoint = new Point((int) event.getX(), (int) event.getY());
					return true;
				}
			}
			lastAction = event.getAction();
			lastPoint = new Point((int) event.getX(), (int) event.getY());
			return false;
		}
		return super.onTouchEvent(event);
	}

	@SuppressLint("WrongCall")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (elements!= null && elements.size() > 0) {
			int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
			int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

			// Unless the width is EXACTLY, it is the sum of all element widths, at least the
			// suggested minimum and capped under AT_MOST. For example, widths 30, 40 and 50 under
			// AT_MOST 100 give 100.
			int calculatedWidth = widthSpecSize;
			if (widthSpecMode != MeasureSpec.EXACTLY) {
				calculatedWidth = 0;
				for (int j = 0; j < elements.size(); j++) {
					RenderElement element = elements.get(j);
					calculatedWidth += element.getWidth();
				}
				int minWidth = getSuggestedMinimumWidth();
				calculatedWidth = Math.max(calculatedWidth, minWidth);
				if(widthSpecMode == MeasureSpec.AT_MOST){
					calculatedWidth = Math.min(widthSpecSize, calculatedWidth);
				}
			}
			

			int w = calculatedWidth;
			for (int j = 0; j < elements.size(); j++) {
				elements.get(j);
			}

			this.lines = layouter.layout(elements, w);
			this.lines = layouter.layout(elements, w);

			int h = heightSpecSize;
			if (heightSpecMode != MeasureSpec.EXACTLY) {
				h = 0;
				int limit = 0;

				if (lines != null) {
					limit = lines.size();
					if (maxLines >= 0) {
						limit = Math.min(maxLines, limit);
					}

					for (int j = 0; j < limit; j++) {
						List<RenderElement> line = lines.get(j);
						int lineH = 0;
						if (line != null && line.size() > 0) {
							// A line's height is its largest center offset plus its largest extent
							// below center. For example, elements with height 20 and center 10 and
							// with height 30 and center 12 give 12 + 18 = 30.
							int maxBaseline = line.get(0).getCenter();
							int maxRemainingHeight = line.get(0).getHeight()
									- line.get(0).getCenter();
							for (int i = 1; i < line.size(); i++) {
								RenderElement element = line.get(i);
								if (element.getCenter() > maxBaseline) {
									maxBaseline = element.getCenter();
								}
								if (element.getHeight() - element.getCenter() > maxRemainingHeight) {
									maxRemainingHeight = element.getHeight()
											- element.getCenter();
								}
							}
							lineH = maxBaseline + maxRemainingHeight;
						}
						h += lineH;
					}
				}
				int minHeight = getSuggestedMinimumHeight();
				h = Math.max(h, minHeight);
				
				if (heightSpecMode == MeasureSpec.AT_MOST) {
					h = Math.min(h, heightSpecSize);
				}
			}
			this.setMeasuredDimension(w, h);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// yOffset restarts at the top on every draw and then advances by each line's height, using
		// the same rule as onMeasure.
		yOffset = 0;
		if (lines != null) {
			int limit = lines.size();
			if (maxLines >= 0) {
				limit = Math.min(maxLines, limit);
			}
			for (int j = 0; j < limit; j++) {
				List<RenderElement> line = lines.get(j);
				int maxBaseline = 0;
				int maxRemainingHeight = 0;
				if (line != null && line.size() > 0) {
					maxBaseline = line.get(0).getCenter();
					maxRemainingHeight = line.get(0).getHeight()
							- line.get(0).getCenter();
					for (int i = 1; i < line.size(); i++) {
						RenderElement element = line.get(i);
						if (element.getCenter() > maxBaseline) {
							maxBaseline = element.getCenter();
						}
						if (element.getHeight() - element.getCenter() > maxRemainingHeight) {
							maxRemainingHeight = element.getHeight()
									- element.getCenter();
						}

					}

					int xOffset = 0;
					for (int i = 0; i < line.size(); i++) {
						RenderElement element = line.get(i);
						if (element instanceof Clickable) {
							// Rect compares by its coordinates, so a redraw at the same place
							// replaces the entry instead of adding another.
							Rect r = ((Clickable) element).getBounds(xOffset,
									yOffset, xOffset + element.getWidth(),
									yOffset + element.getHeight());
							if (r != null) {
								hitRects.put(r, (Clickable) element);
							}
						}
						// Shifting by maxBaseline minus the element's own center puts every
						// element's center on one shared horizontal line.
						element.draw(canvas, xOffset, yOffset + maxBaseline
								- element.getCenter(), this.paint);
						xOffset += element.getWidth();
					}
					yOffset += maxBaseline + maxRemainingHeight;
				}

			}
		}
		super.onDraw(canvas);
	}

	@Override
	public final void onChanged() {
		// Any pending message for this view is removed before the new one is sent 1 ms later, so a
		// burst of changes collapses into a single delivery.
		Message msg = uiHandler.obtainMessage(0, this);
		uiHandler.removeMessages(0, this);
		uiHandler.sendMessageDelayed(msg, 1);
	}

}
