/*
 * List row for one real item. It shows the item's image, name, submit date and a state text and
 * colour, and opens a detail popup or a share flow on click. onFinishInflate finds the child views
 * and gives the row and its share label the same RealItemsClickListener, which can call the static
 * showDetailPopup or shareRealItem with this view. setRealItem must run before either of those,
 * because both read realItem. Sharing either loads the small image first, through
 * ImageLoadCallback2, or calls startShare directly; startShare opens ShareViaAppActivity with the
 * share data.
 */
package com.jalsania.obnotix.wendou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.RealItem;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.jalsania.obnotix.wendou.myitemdetial.RealItemDetailView;
import com.ccxz.dadsa.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.RealItemCloseListener;
import unnamed.ImageDisplayer;
import unnamed.ImageLoadCallback2;
import unnamed.ImageLoaderConfig;
import unnamed.ItemDetailListener;
import unnamed.LoadingDialog2;
import unnamed.PopupHolder;
import unnamed.RealItemsClickListener;
import unnamed.ShareDataMap;

public class RealItemsView extends RelativeLayout {
    /**
     * Set by setRealItem and null until then; the popup and share paths dereference it.
     */
    private RealItem realItem;
	private TextView detailView, stateView;
	private TextView nameView;
	private ImageView iconView;
	private TextView shareView;

	/**
	 * A single listener instance handles clicks on both the whole row and the share label.
	 */
	private OnClickListener clickListener = new RealItemsClickListener(this);

	public RealItemsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RealItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RealItemsView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
		this.shareView = (TextView) findViewById(R.id.textView_real_item_share);
		this.nameView = (TextView) findViewById(R.id.textView_real_item_name);
		this.detailView = (TextView) findViewById(R.id.textView_real_item_detail);
		this.stateView = (TextView)findViewById(R.id.textView_real_item_state);
		this.iconView = (ImageView) findViewById(R.id.imageView_real_item_icon);
		this.setOnClickListener(this.clickListener);
		this.shareView.setOnClickListener(this.clickListener);
	}

	public void setRealItem(RealItem item) {
        this.realItem = item;
        ImageDisplayer.displayImageMode(item.getSmallImage(), this.iconView, ImageLoaderConfig.getRealItemOptions());
        // Share is offered unless verifyStates is 2, the same value that selects the verify_failed
        // text below.
        if (realItem.verifyStates != 2) {
            this.shareView.setVisibility(VISIBLE);
        } else {
            this.shareView.setVisibility(GONE);
        }
        this.nameView.setText(item.name);
        // submitTime goes to new Date, so it is read as milliseconds. It is formatted with the
        // apply_date resource pattern in the default locale.
        String dateString = new SimpleDateFormat(getResources().getString(R.string.apply_date), Locale.getDefault()).format(new Date(item.submitTime));
        this.detailView.setText(dateString);
        String state = "";
        // The strings depend on whether isPhysicalGoods reports physical goods. verifyStates 2
        // gives verify_failed, 0 gives waiting for verify, and 1 splits on faHuoState: 0 means
        // waiting for delivery and 1 means done. Any other combination leaves the empty string.
        // For example, a non-physical item with verifyStates 1 and faHuoState 1 shows
        // charge_success.
        if (!AppUtils.isPhysicalGoods(item)) {
            if (item.verifyStates == 2) {
                state = getContext().getString(R.string.verify_failed);
            } else if (item.verifyStates == 0) {
                state = getContext().getString(R.string.charge_waiting_for_verify);
            } else if (item.verifyStates == 1) {
                if (item.faHuoState == 0) {
                    state = getContext().getString(R.string.charge_waiting_for_deliver);
                } else if (item.faHuoState == 1) {
                    state = getContext().getString(R.string.charge_success);
                }
            }
        } else {
            if (item.verifyStates == 2) {
                state = getContext().getString(R.string.verify_failed);
            } else if (item.verifyStates == 0) {
                state = getContext().getString(R.string.goods_waiting_for_verify);
            } else if (item.verifyStates == 1) {
                if (item.faHuoState == 0) {
                    state = getContext().getString(R.string.goods_waiting_for_deliver);
                } else if (item.faHuoState == 1) {
                    state = getContext().getString(R.string.goods_deliverd);
                }
            }
        }
        this.stateView.setText(state);
        int color;
        // The colour is red for verifyStates 2, dark gray for 0 and green for any other value.
        if (item.verifyStates == 2) {
            color = getResources().getColor(R.color.red_item_state);
        } else if (item.verifyStates == 0) {
            color = getResources().getColor(R.color.gray_dark);
        } else if (item.verifyStates != 1 || AppUtils.isPhysicalGoods(item)) {
            color = getResources().getColor(R.color.green_item_state);
        } else {
            color = getResources().getColor(R.color.green_item_state);
        }
        this.stateView.setTextColor(color);
    }

	/**
	 * The view's context is cast to Activity, so the row must live in an activity. The holder
	 * carries the activity, item, popup and detail view to the listeners. The popup fills the
	 * screen, because -1 is MATCH_PARENT for both sizes, and it is focusable so the detail view's
	 * key listener receives keys. Mode 16 is adjust-resize for the soft input, and gravity 17
	 * centres the popup over the activity's content view.
	 */
	public static void showDetailPopup(RealItemsView v) {
	    PopupHolder holder = new PopupHolder((Activity) v.getContext(), v.realItem);
	    holder.detailView = (RealItemDetailView) LayoutInflater.from(holder.activity).inflate(R.layout.popup_window_real_item, null);
	    holder.popupWindow = new PopupWindow(holder.detailView, -1, -1);
	    holder.popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
	    holder.popupWindow.setFocusable(true);
	    holder.popupWindow.setSoftInputMode(16);
	    holder.detailView.setItem(holder.item);
	    holder.detailView.setOnKeyListener(holder.keyListener);
	    holder.detailView.findViewById(R.id.button_buy_item_close).setOnClickListener(new RealItemCloseListener(holder));
	    holder.detailView.setItemDetailListener(new ItemDetailListener(holder));
	    holder.popupWindow.showAtLocation((View) holder.activity.findViewById(android.R.id.content), 17, 0, 0);
	}

    public static void shareRealItem(RealItemsView view) {
        // The share data is built from the item first. If the small image URL is empty, sharing
        // starts at once without the image flag; otherwise the URL, the loading dialog and the
        // data go to ImageLoadCallback2.
        ShareDataMap shareData = AppUtils.buildShareData(view.realItem);
        String url = view.realItem.getSmallImage();
        LoadingDialog2 loadingDialog = new LoadingDialog2(view.getContext());
        if (!TextUtils.isEmpty(url)) {
            ImageDisplayer.loadResolvedCallback(url, ImageDisplayer.defaultMode, new ImageLoadCallback2(view, loadingDialog, shareData));
        } else {
            view.startShare(shareData, false);
        }
    }

    // The flag is not passed on: sharing from here always includes the image.
    public static void shareWithImage(RealItemsView view, ShareDataMap shareData, boolean hasImage) {
        view.startShare(shareData, true);
    }

    /**
     * The extras are SHARE_FROM 15, SHARE_TYPE 0, a title from store_share_title, IMAGE_TO_SHARE 1
     * only when hasImage is true, and the share data container.
     */
    private void startShare(ShareDataMap shareData, boolean hasImage) {
        Intent intent = new Intent(getContext(), ShareViaAppActivity.class);
        intent.putExtra("SHARE_FROM", 15);
        intent.putExtra("SHARE_TYPE", 0);
        intent.putExtra("KEY_TITLE", getResources().getString(R.string.store_share_title));
        if (hasImage) {
            intent.putExtra("IMAGE_TO_SHARE", 1);
        }
        intent.putExtra("KEY_SHARE_DATA_CONTAINER", shareData);
        getContext().startActivity(intent);
    }
}
