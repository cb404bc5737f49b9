/*
 * Virtual-item row for card items. It shows the owned count and a detail line chosen by the item's
 * real id, then stores that detail text back on the item.
 */
package com.jalsania.obnotix.wendou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;

public class MyItemsSuperCardView extends VirtualItemsView {
	private TextView countView, detailView;

	public MyItemsSuperCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyItemsSuperCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyItemsSuperCardView(Context context) {
		super(context);
	}

	@Override
	protected final void initViews() {
		this.countView = (TextView) findViewById(R.id.textView_item_my_items_count);
		this.detailView = (TextView) findViewById(R.id.textView_item_my_items_detail);

		super.initViews();
	}

	@Override
    public void setWendouItem(VirtualItem item) {
	    super.setWendouItem(item);
	    this.countView.setText(String.format(getResources().getString(R.string.my_item_count), item.itemCount));
	    // Ids 196609 and 196610 share one description when expiredTime is 0 and otherwise show the
	    // formatted expiry. Id 196611 always shows its own description. Any other id shows the
	    // expiry, or nothing when expiredTime is 0.
	    switch (item.getRealId()) {
		case 196609:
		case 196610:
		    if (item.expiredTime == 0) {
			detailView.setText(R.string.tiwen_card_describe);
		    } else {
			detailView.setText(AppUtils.formatExpireTime(getContext(), item.expiredTime));
		    }
		    break;
		case 196611:
		    detailView.setText(R.string.shenyou_card_describe);
		    break;
		default:
		    if (item.expiredTime == 0) {
			detailView.setText("");
		    } else {
		    	detailView.setText(AppUtils.formatExpireTime(getContext(), item.expiredTime));
		    }
		    break;
		}
	    // The text shown, whether it came from a resource or from formatExpireTime, is copied into
	    // item.itemDetail so readers of the item see the same string. This line has to run after
	    // the switch.
	    item.itemDetail = detailView.getText().toString();
	}
}
