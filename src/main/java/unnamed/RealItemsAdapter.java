/*
 * List adapter over the real-item fragment's item list. Every call reads the list fresh through
 * RealItemFragment.getItems, so the count and rows follow the current list. Each row is an
 * item_real_item layout, cast to RealItemsView and bound to the item at its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.wendou.RealItemFragment;
import com.jalsania.obnotix.wendou.RealItemsView;
import com.ccxz.dadsa.R;

public final class RealItemsAdapter extends BaseAdapter {

    private RealItemFragment fragment;

    public RealItemsAdapter(RealItemFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return RealItemFragment.getItems(fragment).size();
    }

    @Override
    public Object getItem(int position) {

        return RealItemFragment.getItems(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            // Inflating with the parent but attach set to false applies the parent's layout params
            // without adding the view; recycled rows skip this step.
            convertView =
                    LayoutInflater.from(fragment.getActivity()).inflate(
                            R.layout.item_real_item,
                            parent,
                            false);
        }

        // The cast requires the layout's root to be a RealItemsView.
        RealItemsView itemView = (RealItemsView) convertView;
        itemView.setRealItem(RealItemFragment.getItems(fragment).get(position));

        return convertView;
    }
}
