/*
 * Holder that pairs a list of virtual items with a section type for VirtualItemContainerAdapter;
 * the parent fragment argument is not stored.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.jalsania.obnotix.wendou.VirtualItemFragment;

import java.util.List;

/**
 * 分组
 */
public final class VirtualItemSection {

    List<VirtualItem> items;
    int type;

    public VirtualItemSection(VirtualItemFragment parent, List<VirtualItem> items, int type) {
        super();
        this.items = items;
        this.type = type;
    }
}
