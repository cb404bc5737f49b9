/*
 * Runnable that advances an ImageViewPager one page with animation and then calls
 * ImageViewPager.restartAutoScroll. It returns early while auto-scroll is paused or there is at
 * most one image, and on that path the pager is not re-armed from here; ImageTouchListener
 * restarts it when the finger is released.
 */
package unnamed;

import com.jalsania.obnotix.util.widget.ImageViewPager;

public final class AutoScrollTask implements Runnable {

	private ImageViewPager view;
	
	public AutoScrollTask(ImageViewPager view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		// 还在暂停?
		if (this.view.autoScrollPaused) {
			return;
		}
		// 单个广告不滚动
		if (this.view.imageViews.size() <= 1) {
			return;
		}
		// 滚动下页
		this.view.viewPager.setCurrentItem(this.view.viewPager.getCurrentItem() + 1, true);
		// 重启定时器
		ImageViewPager.restartAutoScroll(view);
	}
}
