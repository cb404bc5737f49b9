/*
 * Purchase dialog variant that shows the unit price, switches the buy button between an enabled
 * buy label and a disabled not-enough label by comparing the user's balance with price times
 * count, and sets a fixed info text. The buy, close and notice views share one click listener
 * built with this view. Views are bound in bindViews and listeners are attached in bindListeners,
 * in the order the base onFinishInflate calls them.
 */
package com.jalsania.obnotix.wendou.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.PurchaseClickListener;
import unnamed.UserManager;

public class PurchaseSuperCardView extends PurchaseView {
    public PurchaseSuperCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseSuperCardView(Context context) {
        super(context);
    }

    @Override
    public final void refreshName() {
        // Runs from setSingleItemBean, so singleItem is non-null here as long as that setter is
        // the caller.
        int price = singleItem.getPrice();
        this.priceView.setText(String.format(
                this.getResources().getString(R.string.wendou_store_buy_item_price), price));

        // The purchase is affordable when the balance is at least the total. For example, with
        // price 50 and the default count of 1, a balance of 40 gives 40 < 50, so the button is
        // disabled. A balance of 50 enables it.
        if (UserManager.getInstance().getUser().wendou < price * this.count) {
            this.buyButton.setText(R.string.wendou_store_not_enough);
            this.buyButton.setEnabled(false);
        } else {
            this.buyButton.setText(R.string.wendou_store_buy);
            this.buyButton.setEnabled(true);
        }
        this.detailView.setText(R.string.text_shenyou_info);
        // The base method sets the name, so the name updates after the price and button state.
        super.refreshName();
    }

    @Override
    protected final void bindViews() {
        this.priceView = (TextView) findViewById(R.id.textView_buy_item_item_price);
        this.buyButton = (TextView) findViewById(R.id.button_buy_item_buy);
        this.closeButton = findViewById(R.id.button_buy_item_close);
        this.detailView = (TextView) findViewById(R.id.textView_buy_item_detail);
        this.noticeView = (TextView) findViewById(R.id.textView_buy_item_notice);
        super.bindViews();
    }

    @Override
    protected final void bindListeners() {
        // The base class calls this after bindViews, so these three views are already found.
        this.buyButton.setOnClickListener(this.clickListener);
        this.closeButton.setOnClickListener(this.clickListener);
        this.noticeView.setOnClickListener(this.clickListener);
        super.bindListeners();
    }

    private OnClickListener clickListener = new PurchaseClickListener(this);

    private View closeButton;
    public TextView buyButton;
    private TextView noticeView;
    private TextView priceView;
    private TextView detailView;
}
