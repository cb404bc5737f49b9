/*
 * Base class for the elements RichTextParser creates and lays out. A subclass sets width, height
 * and center; layout calls onLayout and then reads the width, and draw paints the element at a
 * point. Each element keeps the style flags it was built with and an optional list of
 * RefreshListener3 callbacks, which subclasses fire through notifyListeners.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个可渲染元素，各种元素，文章内容的包装
 */
public abstract class RenderElement {

    private List<RefreshListener3> listeners = null;
    private int flags = 0;
    protected int width = -1;
    protected int height = -1;
    protected int center = 0;

    public RenderElement(int flags) {
        this.flags = flags;
    }

    /**
     * Nulls are ignored and the list is made on first use; a listener added twice is notified
     * twice.
     */
    public final void addListener(RefreshListener3 l) {
        if (l != null) {
            if (listeners == null) {
                listeners = new ArrayList<RefreshListener3>();
            }
            listeners.add(l);
        }
    }

    /**
     * 获得元素的所需渲染宽度，父窗口根据这个对当前行进行换行
     *
     * @return 所需宽度
     */
    public int getWidth() {
        return width;
    }

    public int getCenter() {
        return center;
    }

    /**
     * 获得元素的所需渲染高度，父窗口根据这个调整当前行的概要高度
     *
     * @return 所需高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 测试当前元素是否含有某标记
     *
     * @param flag 要测试的标记
     * @return 元素含有当前标记
     */
    public final boolean hasFlag(int flag) {
        // Flags 5 has flag 4 and flag 1 but not flag 2.
        return (flags & flag) > 0;
    }

    public final int getFlags() {
        return flags;
    }

    /**
     * 在canvas的(x, y)处绘制元素
     *
     * @param canvas 画布
     */
    public abstract void draw(Canvas canvas, int x, int y, Paint mTextPaint);

    protected final void notifyListeners() {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onChanged();
            }
        }
    }

    /**
     * 当所属的行元素进行布局变化时，调用这个函数。内容元素需要在这里执行自家内容解析相关操作
     *
     * @param maxWidth 有效宽度
     */
    public void onLayout(int maxWidth) {
    }
}
