/*
 * Detail view variant for card items that fills in the count, expiry, name and a description
 * chosen by the item's real id, on top of the base background image and notice link. Its four text
 * views are bound in the bindViews hook run at inflation. setItem calls super first, so the shared
 * item field is set before this class reads it.
 */
package com.jalsania.obnotix.wendou.myitemdetial;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;

public class ItemDetailSuperCardView extends ItemDetailView {
    public ItemDetailSuperCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDetailSuperCardView(Context context) {
        super(context);
    }

    @Override
    public void setItem(VirtualItem item) {
        super.setItem(item);

        // Reads this.item, which super.setItem assigned just above, so the super call must stay
        // first. The count goes into an HTML string resource, and Html.fromHtml turns the markup
        // into styled text.
        this.countView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_item_count_html),
                this.item.itemCount)));

        // A positive expiredTime is formatted through AppUtils. A value of zero or below hides the
        // expiry view entirely instead of showing an empty time.
        if (item.expiredTime > 0)
            this.expireView.setText(AppUtils.formatExpireTime(getContext(), item.expiredTime));
        else
            this.expireView.setVisibility(View.GONE);
        
        int realId = item.getRealId();
        // Three ids share one description string and one id has another. Any other id leaves the
        // detail text as the layout defines it.
        switch (realId) {
        case 196609:
        case 196610:
        case 196613:
            this.detailView.setText(R.string.tiwen_card_describe);
            break;
            
        case 196611:
            this.detailView.setText(R.string.shenyou_card_describe);
            break;

        default:
            break;
        }

        this.nameView.setText(item.itemName);
    }

    @Override
    protected final void bindViews() {
        this.countView = (TextView) findViewById(R.id.textView_buy_item_count);
        this.detailView = (TextView) findViewById(R.id.textView_buy_item_detail);
        this.nameView = (TextView) findViewById(R.id.textView_buy_item_name);
        this.expireView = (TextView) findViewById(R.id.textView_buy_item_expire_time);
        super.bindViews();
    }

    private TextView countView;
    private TextView detailView;
    private TextView nameView;
    private TextView expireView;
}
