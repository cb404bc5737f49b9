/*
 * Touch handler for an ImageViewPager banner that holds off auto-scroll during a gesture, tells
 * taps from drags using the system touch slop, and opens the tapped ad's url in WebViewActivity.
 * It shares state with the pager: DOWN records touchStartX/Y, MOVE sets dragging, and UP reads
 * dragging. Auto-scroll is re-armed on UP or CANCEL.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalsania.obnotix.util.widget.ImageViewPager;
import com.jalsania.obnotix.webview.WebViewActivity;

public final class ImageTouchListener implements View.OnTouchListener {
	
	private ImageViewPager view;
	
	public ImageTouchListener(ImageViewPager view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 按下，暂停自动滚动
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.view.autoScrollPaused = false;
			ImageViewPager.restartAutoScroll(this.view);
			break;

		default:
			// Removing the posted autoScrollTask is what stops scrolling during the gesture. DOWN
			// and MOVE also reach this branch before the second switch resets the flag.
			view.removeCallbacks(view.autoScrollTask);
			this.view.autoScrollPaused = true;
			break;
		}
		
		// Any exception from the ad lookup or the activity start is swallowed, so a touch never
		// propagates an error.
		try {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// 拖动相关
				this.view.touchStartX = event.getX();
				this.view.touchStartY = event.getY();
				this.view.dragging = false;
				this.view.autoScrollPaused = false;
				break;
	
			case MotionEvent.ACTION_UP:
				// 点击触发事件
				if (!this.view.dragging && null != this.view.ads) {
					// The current pager item wraps onto the ads list; for example, item 7 with
					// realCount 3 selects ad 1.
					String adUrl = this.view.ads.get(this.view.viewPager.getCurrentItem() % this.view.realCount).url;
					String adTitle = this.view.ads.get(this.view.viewPager.getCurrentItem() % this.view.realCount).title;
					// 跳转
					if (!TextUtils.isEmpty(adUrl)) {
						Intent intent = new Intent(this.view.getContext(), WebViewActivity.class);
						intent.putExtra("key_web_url", adUrl);
						intent.putExtra("key_web_title", adTitle);
						
						this.view.getContext().startActivity(intent);
					}
				}
				this.view.dragging = false;
				break;
	
			case MotionEvent.ACTION_MOVE:
				this.view.autoScrollPaused = false;
				// 判断是否出发拖动（加入拖动阈值）
				float touchSlop = ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop();
				// A move beyond the touch slop on either axis marks the gesture as a drag, so the
				// following UP does not open the ad.
				if (Math.abs(this.view.touchStartX - event.getX()) > touchSlop || Math.abs(this.view.touchStartY - event.getY()) > touchSlop) {
					this.view.dragging = true;
				}
				break;
	
			default:
				break;
			}
		} catch (Exception e) {}
		
		// Returning false leaves the event unconsumed, so the ViewPager still receives it and can
		// swipe.
		return false;
	}
}
