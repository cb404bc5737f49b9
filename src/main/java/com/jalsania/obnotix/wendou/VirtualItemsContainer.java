/*
 * Titled section view holding a list of virtual items of one type. setVirtualItems stores the list
 * in the public items field, sets the title from WendouItem.ITEM_TYPE_NAMES and notifies the
 * adapter, which reads items. While attached to a window, the view registers its Observer with
 * Notifier, and it removes the observer on detach.
 */
package com.jalsania.obnotix.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.jalsania.obnotix.network.entity.WendouItem;
import com.ccxz.dadsa.R;

import java.util.List;
import java.util.Observer;

import unnamed.Notifier;
import unnamed.VirtualItemsContainerAdapter;
import unnamed.VirtualItemsObserver;

public class VirtualItemsContainer extends RelativeLayout {
	private ListView listView;
	private TextView titleView;
	public BaseAdapter adapter;
	/**
	 * One observer instance is kept so the object removed on detach is the same one added on
	 * attach.
	 */
	private Observer dataObserver = new VirtualItemsObserver(this);
	public List<VirtualItem> items;

	public VirtualItemsContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.adapter = new VirtualItemsContainerAdapter(this);
	}

	public VirtualItemsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.adapter = new VirtualItemsContainerAdapter(this);
	}

	public VirtualItemsContainer(Context context) {
		super(context);
        this.adapter = new VirtualItemsContainerAdapter(this);
	}

	@Override
	protected void onFinishInflate() {
		this.titleView = (TextView) findViewById(R.id.textView_my_items_container_title);
		this.listView = (ListView) findViewById(R.id.listView_my_items_container);

		// The adapter exists here because each constructor creates it before inflation finishes.
		this.listView.setAdapter(this.adapter);
		super.onFinishInflate();
	}

	public void setVirtualItems(List<VirtualItem> items, int type) {
		this.items = items;
		// type indexes ITEM_TYPE_NAMES directly, so it must be a valid index into that array.
		String title = WendouItem.ITEM_TYPE_NAMES[type];
		this.titleView.setText(title);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The observer is added on attach and removed on detach, so Notifier holds it only while
		// the view is in a window.
		Notifier.getInstance();
		Notifier.addObserver(this.dataObserver);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
        Notifier.getInstance();
		Notifier.removeObserver(this.dataObserver);
	}
}
