/*
 * Forwards a chosen floor number to the activity held by its JumpFloorAction by calling
 * jumpToFloor on it.
 */
package unnamed;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;

/**
 * 跳转楼层的回调
 */
public class JumpFloorCallback {
	final JumpFloorAction holder;

	JumpFloorCallback(JumpFloorAction holder) {
		this.holder = holder;
	}

	/**
	 * 跳转到指定楼层
	 */
	public void onFloorSelected(int floor) {
		CircleDetailActivity.jumpToFloor(holder.activity, floor);
	}
}
