/*
 * Virtual-item row for a chat bubble. Besides the icon and name that VirtualItemsView sets, it
 * shows whether this bubble is the one the user is using and shows its expiry time.
 */
package com.jalsania.obnotix.wendou;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.ccxz.dadsa.R;

import unnamed.SetQiPaoClickListener;
import unnamed.UserManager;

public class MyItemsBubbleView extends VirtualItemsView {
	private TextView useView, detailView, usedView;

	public MyItemsBubbleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyItemsBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyItemsBubbleView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	}

	@Override
	protected final void initViews() {
		this.detailView = (TextView) findViewById(R.id.textView_item_my_items_detail);
		this.useView = (TextView) findViewById(R.id.textView_item_my_items_use);
		this.usedView = (TextView) findViewById(R.id.textView_item_my_item_used);

		super.initViews();
	}

	@Override
	public void setWendouItem(VirtualItem item) {
	    super.setWendouItem(item);
	    // The current user's qiPaoId is compared with this item's id. On a match only the used
	    // label shows; otherwise the use label shows and gets a SetQiPaoClickListener for this
	    // row.
	    if(UserManager.getInstance().getUser().qiPaoId == this.item.getItemId()) {
	        useView.setVisibility(View.GONE);
	        usedView.setVisibility(View.VISIBLE);
	    } else {
	        useView.setVisibility(View.VISIBLE);
	        usedView.setVisibility(View.GONE);
	        useView.setOnClickListener(new SetQiPaoClickListener(this));
	    }

	    // An expiredTime of 0 shows a single space. Any other value is formatted with the
	    // date_format resource pattern after a fixed prefix.
	    if(item.expiredTime != 0) {
	    	String dateString = String.format("失效时间： %s", DateFormat.format(getResources().getString(R.string.date_format), item.expiredTime));
	    	detailView.setText(dateString);
		} else {
			detailView.setText(" ");
		}
	}
}
