package unnamed;

import android.graphics.Rect;

/**
 * 可以响应触摸点的元素
 */
public interface Clickable {
    /**
     * 被用户激活了
     */
    public abstract void onClick();

    /**
     * 对元素区域进行修改，可以无条件的放大触摸热点区域，保证触摸命中
     *
     * @param left   原区域左侧x值
     * @param top    原区域顶部y值
     * @param right  原区域右侧x值
     * @param bottom 原区域底部y值
     * @return 如果元素不希望接受点击，返回null，否则根据内容选择返回新区域
     */
    public Rect getBounds(int left, int top, int right, int bottom);
}
