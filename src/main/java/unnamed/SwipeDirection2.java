package unnamed;

/**
 * 用于表示手势方向
 *
 */
public enum SwipeDirection2 {
    /**
     * 切换到上一张.
     */
    TOP,
    /**
     * 切换到下一张.
     */
    BOTTOM,
    /**
     * 切换到上一张
     */
    LEFT,
    /**
     * 切换到下一张
     */
    RIGHT,
    /**
     * page切换过程中的当前页
     */
    Now,
    /**
     * page切换过程中的pre
     */
    Pre,
    /**
     * page切换过程中的Next
     */
    NEXT
}
