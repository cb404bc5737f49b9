package com.pellevel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import unnamed.WheelViewScroller;

/**
 * 滚轮的滚动控制
 * <p>把手指拖动和甩动变成一步步的纵向位移交给 {@link WheelViewScroller}，停下后让它对齐到整项，
 * 最后通知滚动结束。
 */
public class WheelScroller {

	/** 小于这个距离的剩余位移直接算作到达 */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;
	private static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;
	private static final int SCROLLING_DURATION = 400;

	private final WheelViewScroller listener;
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private final Handler animationHandler;
	private int lastScrollY;
	private float lastTouchedY;
	private boolean scrollingPerformed;

	public WheelScroller(Context context, WheelViewScroller listener) {
		this.listener = listener;
		this.gestureDetector = new GestureDetector(context, new FlingListener());
		this.gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(context);
		this.animationHandler = new Handler(Looper.getMainLooper(), new AnimationCallback());
	}

	/**
	 * 处理触摸：按下停住滚动，移动时按手指位移滚动，抬起后甩动或对齐。
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchedY = event.getY();
				scroller.forceFinished(true);
				clearMessages();
				break;
			case MotionEvent.ACTION_MOVE:
				int distanceY = (int) (event.getY() - lastTouchedY);
				if (distanceY != 0) {
					startScrolling();
					listener.moveBy(distanceY);
					lastTouchedY = event.getY();
				}
				break;
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/**
	 * 在 time 毫秒内滚动 distance 像素；time 为 0 时用默认时长。
	 */
	public void scroll(int distance, int time) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLLING_DURATION);
		setNextMessage(MESSAGE_SCROLL);
		startScrolling();
	}

	public void stopScrolling() {
		scroller.forceFinished(true);
	}

	private void setNextMessage(int message) {
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	private void clearMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	private void justify() {
		listener.settle();
		setNextMessage(MESSAGE_JUSTIFY);
	}

	private void startScrolling() {
		if (!scrollingPerformed) {
			scrollingPerformed = true;
			listener.beginDrag();
		}
	}

	private void finishScrolling() {
		if (scrollingPerformed) {
			listener.reset();
			scrollingPerformed = false;
		}
	}

	/** 甩动后交给 Scroller 计算减速位移 */
	private final class FlingListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// 拖动已在 onTouchEvent 中处理
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = 0;
			scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
			setNextMessage(MESSAGE_SCROLL);
			return true;
		}
	}

	/** 每一帧取出 Scroller 的新位置，转成位移交给监听 */
	private final class AnimationCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				listener.moveBy(delta);
			}
			// 剩余距离很小时直接停在终点
			if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
				scroller.forceFinished(true);
			}
			if (!scroller.isFinished()) {
				animationHandler.sendEmptyMessage(msg.what);
			} else if (msg.what == MESSAGE_SCROLL) {
				justify();
			} else {
				finishScrolling();
			}
			return true;
		}
	}
}
