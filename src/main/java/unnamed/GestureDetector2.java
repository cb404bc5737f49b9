package unnamed;

import android.view.MotionEvent;

/**
 * Base for touch handling. The subclasses report pan, fling and scale through listener, which must
 * be set before touch events arrive.
 */
public abstract class GestureDetector2 {

    GestureListener listener;

    /**
     * 是否正在处理缩放.
     * 
     * @return true 正在处理
     */
    public abstract boolean isScaling();

    /**
     * 触摸.
     * 
     * @param event
     *            事件
     * @return true 触摸处理成功
     */
    public abstract boolean onTouchEvent(MotionEvent event);

}
