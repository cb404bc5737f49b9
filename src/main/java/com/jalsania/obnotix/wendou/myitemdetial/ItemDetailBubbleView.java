/*
 * Detail view variant that adds the item's name to what the base detail view shows, which is the
 * top background image and the notice link. It binds its name field in the bindViews hook that the
 * base class calls from onFinishInflate.
 */
package com.jalsania.obnotix.wendou.myitemdetial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.ccxz.dadsa.R;

public class ItemDetailBubbleView extends ItemDetailView {
    public ItemDetailBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDetailBubbleView(Context context) {
        super(context);
    }

    @Override
    public void setItem(VirtualItem item) {
        super.setItem(item);
        // nameView is assigned only during inflation, so this must run after onFinishInflate or it
        // throws a NullPointerException.
        this.nameView.setText(item.itemName);
    }

    @Override
    protected final void bindViews() {
        this.nameView = (TextView) findViewById(R.id.textView_buy_item_name);
        super.bindViews();
    }

    private TextView nameView;
}
