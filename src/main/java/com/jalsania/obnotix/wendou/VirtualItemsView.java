/*
 * Base row view for a virtual item; it shows the item's local icon and name and handles clicks
 * through VirtualItemDetailClickListener. onFinishInflate calls the overridable initViews before
 * setting the click listener. Subclasses find their extra views in initViews and extend
 * setWendouItem.
 */
package com.jalsania.obnotix.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.ccxz.dadsa.R;

import unnamed.LocalImageHelper;
import unnamed.VirtualItemDetailClickListener;

public class VirtualItemsView extends RelativeLayout {
	/**
	 * Public so the click listener and subclasses can read the bound item; setWendouItem sets it.
	 */
	public VirtualItem item;
	private ImageView iconView;
	private TextView nameView;

	public VirtualItemsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VirtualItemsView(Context context) {
		super(context);
	}

	public VirtualItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private OnClickListener clickListener = new VirtualItemDetailClickListener(this);

	@Override
	protected void onFinishInflate() {
		// initViews runs first so that a subclass's overrides have found their views before any
		// item is bound.
		initViews();
		this.setOnClickListener(this.clickListener);
		super.onFinishInflate();
	}

	protected void initViews() {
		this.iconView = (ImageView) findViewById(R.id.imageView_item_my_items_icon);
		this.nameView = (TextView) findViewById(R.id.textView_item_my_items_name);
	}

	public void setWendouItem(VirtualItem item) {
        this.item = item;
	    // The icon is chosen locally from the item's type id and item id, with no network load.
	    LocalImageHelper.showLocalIcon(this.iconView, item.getItemTypeId(), item.getItemId());
		this.nameView.setText(item.itemName);
	}
}
