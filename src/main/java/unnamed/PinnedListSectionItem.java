package unnamed;

import android.view.View;

/**
 * 吸顶的视图
 */
public final class PinnedListSectionItem {

    /**
     * 视图
     */
    public View view;

    /**
     * 位置
     */
    public int position;

    /**
     * id
     */
    public long itemId;
}
