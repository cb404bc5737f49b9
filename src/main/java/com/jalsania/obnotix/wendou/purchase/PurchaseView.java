/*
 * Base purchase dialog view that keeps the item type, item id, goods id, quantity and item bean,
 * shows a local background chosen by type and id, and sets the name from the bean. onFinishInflate
 * calls bindViews and then bindListeners, and subclasses extend both. Setting the bean triggers
 * refreshName, which subclasses override to add their own fields.
 */
package com.jalsania.obnotix.wendou.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.SingleItemBean;
import com.ccxz.dadsa.R;

import unnamed.LocalImageHelper;
import unnamed.AnswerListItem;

public class PurchaseView extends RelativeLayout {
    public PurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseView(Context context) {
        super(context);
    }

    /**
     * Stores the type and id, then loads the local background image for that pair into the view
     * found at inflation.
     */
    public void setItem(int itemType, int itemId) {
        this.itemType = itemType;
        this.itemId = itemId;
        LocalImageHelper.showLocalDetail(this.topBackgroundView, this.itemType,
                this.itemId);
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
    
    /**
     * The bean is stored before refreshName runs, because refreshName and its overrides read
     * singleItem.
     */
    public void setSingleItemBean(SingleItemBean item) {
        this.singleItem = item;
        this.refreshName();
    }

    public void refreshName() {
        this.nameView.setText(singleItem.getName());
    }

    @Override
    protected void onFinishInflate() {

        // Binding comes before listener setup so that subclass bindListeners overrides can attach
        // to views that are already found.
        this.bindViews();
        this.bindListeners();

        super.onFinishInflate();

    }

    protected void bindListeners() {
    }

    protected void bindViews() {
        this.nameView = (TextView) findViewById(R.id.textView_buy_item_name);
        this.topBackgroundView = (ImageView) findViewById(R.id.imageView_buy_item_top_bg);
    }

    public SingleItemBean singleItem;
    
    private ImageView topBackgroundView;
    private TextView nameView;
    public int itemId;
    public int itemType;
    public int goodsId;
    /**
     * Defaults to 1, so price checks in subclasses compare against a single unit until count is
     * changed.
     */
    public int count = 1;

    public void setOnPurchaseListener(AnswerListItem listener) {
        this.purchaseListener = listener;
    }

    public AnswerListItem purchaseListener = null;

    public final void onResult(String errorMessage, boolean success) {
        if (this.purchaseListener != null) {
            AnswerListItem listener = this.purchaseListener;
        }
    }
}
