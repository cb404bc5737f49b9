/*
 * Adapter over the virtual-item fragment's sections list, one row per section. Each row is an
 * item_my_items_container layout, cast to VirtualItemsContainer and given that section's items and
 * type. The list is read fresh on every call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.wendou.VirtualItemFragment;
import com.jalsania.obnotix.wendou.VirtualItemsContainer;
import com.ccxz.dadsa.R;

/**
 * 虚拟物品分组列表的适配器
 */
public final class VirtualItemContainerAdapter extends BaseAdapter {

    private VirtualItemFragment fragment;

    public VirtualItemContainerAdapter(VirtualItemFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.sections.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            // With a null parent, the root's layout params from the XML are not applied; recycled
            // rows skip inflation.
            convertView = inflater.inflate(R.layout.item_my_items_container, null);
        }

        // The cast requires the layout's root to be a VirtualItemsContainer.
        VirtualItemsContainer container = (VirtualItemsContainer) convertView;
        VirtualItemSection section = fragment.sections.get(position);
        container.setVirtualItems(section.items, section.type);

        return convertView;
    }
}
