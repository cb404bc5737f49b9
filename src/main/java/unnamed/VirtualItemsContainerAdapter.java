/*
 * Adapter over a VirtualItemsContainer's items list; a null list counts as empty. Each row's view
 * type is its item's type id. Type 3 inflates the super-card layout and every other type inflates
 * the bubble layout. Any view that is a VirtualItemsView is then bound to its item, and the list
 * is read fresh on every call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.jalsania.obnotix.network.entity.WendouItem;
import com.jalsania.obnotix.wendou.VirtualItemsContainer;
import com.jalsania.obnotix.wendou.VirtualItemsView;
import com.ccxz.dadsa.R;

/**
 * 虚拟物品列表的适配器
 */
public final class VirtualItemsContainerAdapter extends BaseAdapter {

    private VirtualItemsContainer container;

    public VirtualItemsContainerAdapter(VirtualItemsContainer container) {
        super();
        this.container = container;
    }

    @Override
    public int getCount() {
        return container.items == null ? 0 : container.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this method and the ones below read items without a null check.
        return container.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // A ListView requires every getItemViewType result to lie between 0 and this count minus
        // one, so item type ids must stay below the length of ITEM_TYPE_NAMES.
        return WendouItem.ITEM_TYPE_NAMES.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Recycling is grouped by this value, so a convertView passed in for this position already
        // has the layout for the item's type.
        return container.items.get(position).getItemTypeId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VirtualItem item = container.items.get(position);
        View view;
        if (null == convertView) {
            switch (item.getItemTypeId()) {
            case 3: {
                // With a null parent, the root's layout params from the XML are not applied.
                view =
                        LayoutInflater.from(container.getContext()).inflate(
                                R.layout.item_my_items_super_card,
                                null);
                break;
            }
            case 4: {
                view =
                        LayoutInflater.from(container.getContext()).inflate(
                                R.layout.item_my_items_bubble,
                                null);
                break;
            }
            default: {
                view =
                        LayoutInflater.from(container.getContext()).inflate(
                                R.layout.item_my_items_bubble,
                                null);
                break;
            }
            }
        } else {
            // A recycled view is reused as it is.
            view = convertView;
        }

        // A view whose root is not a VirtualItemsView is returned unbound.
        if (view instanceof VirtualItemsView) {
            final VirtualItemsView treasure = (VirtualItemsView) view;
            treasure.setWendouItem(container.items.get(position));
        }

        return view;
    }
}
