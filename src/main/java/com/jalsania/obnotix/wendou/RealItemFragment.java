/*
 * Tab fragment listing the user's real items. The constructor builds the adapter around this
 * fragment, and the adapter reads the items through the static getItems. updateItems refills that
 * same list and notifies the adapter. onCreateView inflates the layout, and onActivityCreated
 * attaches the adapter and an empty-state view with a top drawable.
 */
package com.jalsania.obnotix.wendou;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.network.entity.RealItem;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RealItemsAdapter;

public class RealItemFragment extends BaseFragment {
	private TextView emptyView;
    private ListView listView;
    private BaseAdapter adapter;
    private View rootView;
    /**
     * This list object is never reassigned, so the adapter always sees the contents that
     * updateItems writes into it.
     */
    private List<RealItem> items = new ArrayList<RealItem>();

	public RealItemFragment() {
	    this.adapter = new RealItemsAdapter(this);
	}

	/**
	 * Static accessor that hands out the shared list itself, not a copy.
	 */
	public static List<RealItem> getItems(RealItemFragment fragment) {
		return fragment.items;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		rootView = layoutInflater.inflate(R.layout.fragment_real_items, viewGroup, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.listView = (ListView) rootView.findViewById(R.id.listView_realItems);
		this.emptyView = (TextView) rootView.findViewById(R.id.emptyView_my_items);
		Drawable img = getResources().getDrawable(R.drawable.image_you_has_no_thing);
		this.emptyView.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
		this.listView.setAdapter(this.adapter);
		// The empty view shows whenever the adapter has no rows, for example after
		// updateItems(null).
		this.listView.setEmptyView(this.emptyView);
	}

	/**
	 * May come before onActivityCreated: the items are kept in the list the adapter shows.
	 */
	public final void updateItems(List<RealItem> items) {
		// A null list clears the items; a non-null list replaces them.
		this.items.clear();
		if(items != null) {
			this.items.addAll(items);
		}

		this.adapter.notifyDataSetChanged();
	}

}
