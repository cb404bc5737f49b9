package com.pellevel.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import unnamed.WheelViewDataObserver;
import unnamed.WheelViewScroller;

/**
 * 滚轮选择控件
 * <p>纵向列出适配器中各项的文字，中间一项为当前项；上下拖动或甩动滚动，停下时对齐到整项。
 */
public class WheelView extends View {

	/** 同时显示的项数 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int CURRENT_TEXT_COLOR = Color.BLACK;
	private static final int OTHER_TEXT_COLOR = Color.GRAY;

	private ListAdapter adapter;
	private final DataSetObserver dataObserver = new WheelViewDataObserver(this);
	private WheelScroller scroller;
	private boolean scrollingPerformed;
	private int scrollingOffset;
	private int currentItem;
	private int itemHeight;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new WheelScroller(context, new WheelViewScroller(this));
		float density = getResources().getDisplayMetrics().density;
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(18 * density);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(density);
		itemHeight = (int) (40 * density);
	}

	public static boolean isScrollingPerformed(WheelView view) {
		return view.scrollingPerformed;
	}

	public static void setScrollingPerformed(WheelView view, boolean performed) {
		view.scrollingPerformed = performed;
	}

	public static int getScrollingOffset(WheelView view) {
		return view.scrollingOffset;
	}

	public static void setScrollingOffset(WheelView view, int offset) {
		view.scrollingOffset = offset;
	}

	public static WheelScroller getScroller(WheelView view) {
		return view.scroller;
	}

	/**
	 * 按位移滚动：满一项高度就换当前项，余下的作为偏移画出；到头后不再换项。
	 */
	public static void doScroll(WheelView view, int delta) {
		view.scrollingOffset += delta;
		int count = view.getItemsCount();
		if (count == 0) {
			view.invalidate();
			return;
		}
		int steps = view.scrollingOffset / view.itemHeight;
		int position = view.currentItem - steps;
		if (position < 0) {
			steps = view.currentItem;
			position = 0;
		} else if (position >= count) {
			steps = view.currentItem - count + 1;
			position = count - 1;
		}
		view.currentItem = position;
		view.scrollingOffset -= steps * view.itemHeight;
		view.invalidate();
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		invalidateWheel(true);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		currentItem = Math.max(0, Math.min(index, count - 1));
		scrollingOffset = 0;
		invalidate();
	}

	/**
	 * 数据变化后重画；clearCaches 为 true 时数据已失效，当前项回到开头。
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			currentItem = 0;
			scrollingOffset = 0;
		} else if (currentItem >= getItemsCount()) {
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		invalidate();
	}

	public void notifyScrollingStarted() {
		// 开始滚动时按下状态显示
		setPressed(true);
	}

	public void notifyScrollingFinished() {
		setPressed(false);
		invalidate();
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		int count = getItemsCount();
		// 文字的纵向中心对到行中心
		float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2f;
		int range = VISIBLE_ITEMS / 2 + 1;
		for (int i = currentItem - range; i <= currentItem + range; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			float y = centerY + (i - currentItem) * itemHeight + scrollingOffset;
			textPaint.setColor(i == currentItem ? CURRENT_TEXT_COLOR : OTHER_TEXT_COLOR);
			Object item = adapter.getItem(i);
			canvas.drawText(String.valueOf(item), centerX, y + textOffset, textPaint);
		}
		// 当前项上下的分隔线
		float top = centerY - itemHeight / 2f;
		float bottom = centerY + itemHeight / 2f;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		return scroller.onTouchEvent(event);
	}
}
