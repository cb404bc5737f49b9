/*
 * Base detail view for a virtual item that loads a local top background chosen by the item's type
 * id and item id and wires a click listener onto a notice view. Subclasses add fields by
 * overriding bindViews, which runs from onFinishInflate, and by overriding setItem after calling
 * super.
 */
package com.jalsania.obnotix.wendou.myitemdetial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.ccxz.dadsa.R;

import unnamed.LocalImageHelper;
import unnamed.ItemNoticeClickListener;

public class ItemDetailView extends RelativeLayout {
    public ItemDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDetailView(Context context) {
        super(context);
    }

    public void setItem(VirtualItem item) {
        this.item = item;

        LocalImageHelper.showLocalDetail(this.topBackground, this.item.getItemTypeId(),
                this.item.getItemId());
    }

    @Override
    protected void onFinishInflate() {

        // Views must be bound before the listener is attached, because noticeView stays null until
        // bindViews runs.
        this.bindViews();

        this.noticeView.setOnClickListener(this.clickListener);

        super.onFinishInflate();

    }

    protected void bindViews() {
        this.topBackground = (ImageView) findViewById(R.id.imageView_buy_item_top_bg);
        this.noticeView = (TextView) findViewById(R.id.textView_buy_item_notice);
    }

    /**
     * Package-private so subclasses in this package can read the item after super.setItem stores
     * it.
     */
    VirtualItem item;

    private OnClickListener clickListener = new ItemNoticeClickListener(this);

    private TextView noticeView;
    private ImageView topBackground;
}
