/*
 * Tab fragment for the user's virtual items, grouped into sections. updateVirtualItems splits the
 * received items by type into an icon list and a star list, wraps each non-empty list in a
 * VirtualItemSection and notifies the adapter. The adapter is built in the constructor around this
 * fragment and reads the public sections list.
 */
package com.jalsania.obnotix.wendou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.network.entity.VirtualItem;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager;
import unnamed.VirtualItemContainerAdapter;
import unnamed.VirtualItemSection;

public class VirtualItemFragment extends BaseFragment {
	private BaseAdapter adapter;
	private ListView listView;
	/**
	 * Public so the adapter can read it. It holds at most two sections, with icon items first and
	 * star items second.
	 */
	public List<VirtualItemSection> sections = new ArrayList<VirtualItemSection>();
	private List<VirtualItem> iconItems = new ArrayList<VirtualItem>();
	private List<VirtualItem> starItems = new ArrayList<VirtualItem>();

	public VirtualItemFragment() {
		this.adapter = new VirtualItemContainerAdapter(this);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View rootView = layoutInflater.inflate(R.layout.fragment_virtual_items, viewGroup, false);
		this.listView = (ListView) rootView.findViewById(R.id.listView_virtualItems);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no empty view set, an empty list simply shows no rows.
		this.listView.setEmptyView(null);
		this.listView.setAdapter(this.adapter);
	}

	public final void updateVirtualItems(List<VirtualItem> items) {
		// Null or empty input clears only the sections. The two item lists keep their old
		// contents, but nothing shows them any more.
		if(items == null || items.size() == 0) {
			this.sections.clear();
			this.adapter.notifyDataSetChanged();
			return;
		}

		this.sections.clear();
		iconItems.clear();
		starItems.clear();

        // Type 3 items are always listed, type 4 items only when the user's star level allows them
        for (VirtualItem item : items) {
            switch (item.getItemTypeId()) {
                case 3: {
                    iconItems.add(item);
                    break;
                }
                case 4: {
                    // Type 4 items need a high enough user starType. For example, a user with
                    // starType 2 sees an item with minStarType 2 but not one with minStarType 3.
                    // Items of any type other than 3 or 4 are dropped.
                    if (UserManager.getInstance().getUser().starType >= item.minStarType) {
                        starItems.add(item);
                    }
                    break;
                }
            }
        }

		if (iconItems.size() > 0) {
			this.sections.add(new VirtualItemSection(this, iconItems, 3));
		}

		if (starItems.size() > 0) {
			this.sections.add(new VirtualItemSection(this, starItems, 4));
		}

		// iconItems, starItems and sections are cleared at the start of each non-empty update.
		this.adapter.notifyDataSetChanged();
	}
}
