/*
 * Plain holder for a pinned section's view, its adapter position and its item id.
 */
package unnamed;

import android.view.View;

public final class PinnedSectionItem {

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
