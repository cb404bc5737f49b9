/*
 * Detail screen for a purchased physical or non-physical item that shows its name, verification
 * and delivery states, introduction, large image and, for non-physical goods, a submit date and
 * detail text. Views are looked up in onFinishInflate, so setItem must come after inflation. The
 * feedback view and share button share one click listener built with this view. Sharing goes
 * through prepareShare, which shares at once when there is no small image link and otherwise loads
 * the image first through a load listener. startShare then launches the share activity and
 * notifies the optional detail listener.
 */
package com.jalsania.obnotix.wendou.myitemdetial;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.RealItem;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.jalsania.obnotix.wendou.StoreFeedBackActivity;
import com.ccxz.dadsa.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ImageDisplayer;
import unnamed.LoadingDialog2;
import unnamed.RealItemClickListener;
import unnamed.ShareImageLoadListener;
import unnamed.OnItemDetailListener;
import unnamed.ItemStateStyle;
import unnamed.AppUtils;
import unnamed.ShareDataMap;
import unnamed.ImageLoaderConfig;

public class RealItemDetailView extends RelativeLayout {
    public RealItemDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RealItemDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealItemDetailView(Context context) {
        super(context);
    }

    public void setItemDetailListener(OnItemDetailListener l) {
        this.detailListener = l;
    }

    /**
     * Expects onFinishInflate to have run, because every view field used here is bound there.
     */
    public void setItem(RealItem rItem) {
        this.realItem = rItem;
        
        this.nameView.setText(this.realItem.name);

        ItemStateStyle verifyState = new ItemStateStyle(this);
        // verifyStates 0 means waiting and 2 means failed. Any other value falls through to the
        // verified style.
        if (this.realItem.verifyStates == 0) {
            verifyState.icon = getResources().getDrawable(R.drawable.image_verify_state_no);
            verifyState.text = getResources().getString(R.string.goods_waiting_for_verify);
            verifyState.color = getResources().getColor(R.color.gray_dark);
        } else if (this.realItem.verifyStates == 2) {
            verifyState.icon = getResources().getDrawable(R.drawable.image_verify_state_fail);
            verifyState.text = getResources().getString(R.string.verify_failed);
            verifyState.color = getResources().getColor(R.color.red_item_state);
        } else {
            verifyState.icon = getResources().getDrawable(R.drawable.image_deliver_state_yes);
            verifyState.text = getResources().getString(R.string.verifyed);
            verifyState.color = getResources().getColor(R.color.green_dark);
        }
        applyState(this.verifyStateView, verifyState);

        ItemStateStyle deliverState = new ItemStateStyle(this);
        // faHuoState 0 counts as pending and any other value as done. In both cases the text
        // depends on whether AppUtils treats the item as physical goods, giving either delivery
        // wording or charge wording.
        if (this.realItem.faHuoState == 0) {
            deliverState.icon = getResources().getDrawable(R.drawable.image_deliver_state_no);
            if (AppUtils.isPhysicalGoods(this.realItem)) {
                deliverState.text = getResources().getString(R.string.waiting_for_deliver);
            } else {
                deliverState.text = getResources().getString(R.string.waiting_for_charge);
            }
            deliverState.color = getResources().getColor(R.color.gray_divider);
        } else {
            deliverState.icon = getResources().getDrawable(R.drawable.image_deliver_state_yes);
            if (AppUtils.isPhysicalGoods(this.realItem)) {
                deliverState.text = getResources().getString(R.string.goods_deliverd);
            } else {
                deliverState.text = getResources().getString(R.string.charge_success);
            }
            deliverState.color = getResources().getColor(R.color.green_dark);
        }
        applyState(this.deliverStateView, deliverState);

        this.introduceView.setText(this.realItem.introduce);
        // Loads the large image into the top background with the detail-specific loader options.
        ImageDisplayer.loadResolvedKx(this.realItem.getBigImage(), this.topBackgroundView,
                0, ImageLoaderConfig.getRealItemDetailOptions());

        // Only non-physical goods reveal the date and detail views. For physical goods they keep
        // the visibility the layout gives them.
        if (!AppUtils.isPhysicalGoods(this.realItem)) {
            this.expireTimeView.setVisibility(View.VISIBLE);
            String datePattern = getResources().getString(R.string.apply_date);
            // The pattern comes from a string resource and is applied in the device's default
            // locale. new Date(long) reads submitTime as milliseconds since the epoch, so 0
            // formats as the epoch instant.
            SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.getDefault());

            String dateText = format.format(new Date(this.realItem.submitTime));
            this.expireTimeView.setText(dateText);

            this.detailView.setVisibility(View.VISIBLE);
            Context context = getContext();
            String detailText;
            if (!AppUtils.isPhysicalGoods(this.realItem)) {
                // charge cards get a type-specific prefix before the detail
                if (this.realItem.itemTypeId == 11) {
                    detailText = context.getString(R.string.mobile_charge_card_detail_prefix, this.realItem.detail);
                } else if (this.realItem.itemTypeId == 12) {
                    detailText = context.getString(R.string.q_b_charge_card_detail_prefix, this.realItem.detail);
                } else {
                    detailText = this.realItem.detail;
                }
            } else {
                detailText = this.realItem.detail;
            }
            this.detailView.setText(detailText);
        }
        
        // 审核错误时不能分享
        if (this.realItem.verifyStates == 2) {
            this.shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to its
     * minimum size first. The icon goes in the top slot, above the text.
     */
    private static void applyState(TextView view, ItemStateStyle state) {
        view.setText(state.text);
        view.setTextColor(state.color);
        Drawable d = state.icon;
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        view.setCompoundDrawables(null, d, null, null);
    }

    @Override
    protected void onFinishInflate() {
        // The super call runs first, then the child views are looked up. Both listeners are
        // attached only after their views are found.
        super.onFinishInflate();

        this.nameView = (TextView) findViewById(R.id.textView_buy_item_name);
        this.deliverStateView = (TextView) findViewById(R.id.textView_buy_item_deliver_state);
        this.verifyStateView = (TextView) findViewById(R.id.textView_buy_item_verify_state);
        this.introduceView = (TextView) findViewById(R.id.textView_buy_item_introduce);
        this.feedbackView = (TextView) findViewById(R.id.textView_buy_item_feedback);
        this.detailView = (TextView) findViewById(R.id.textView_buy_item_detail);
        this.expireTimeView = (TextView) findViewById(R.id.textView_buy_item_expireTime);
        this.shareButton = (Button) findViewById(R.id.button_buy_item_share);
        this.topBackgroundView = (ImageView) findViewById(R.id.imageView_buy_item_top_bg);

        this.feedbackView.setOnClickListener(this.clickListener);
        this.shareButton.setOnClickListener(this.clickListener);
    }

    /**
     * The field initializer runs before any constructor body, so the listener already exists when
     * onFinishInflate attaches it.
     */
    private View.OnClickListener clickListener = new RealItemClickListener(this);

    /**
     * Static helper that takes the view, opens the store feedback activity, and uses the view's
     * context to start it.
     */
    public static void openFeedback(RealItemDetailView item) {
        Intent intent = new Intent(item.getContext(), StoreFeedBackActivity.class);
        item.getContext().startActivity(intent);
    }

    /**
     * Builds the share data from the current item, so setItem must already have been called. With
     * a non-empty small image link, the image is loaded asynchronously and the
     * ShareImageLoadListener gets the view, the loading dialog and the map. Otherwise sharing
     * starts at once with the image flag off.
     */
    public static void prepareShare(RealItemDetailView item) {
        final ShareDataMap map = AppUtils.buildShareData(item.realItem);

        String imageLink = item.realItem.getSmallImage();

        final LoadingDialog2 loading = new LoadingDialog2(item.getContext());
        if (!TextUtils.isEmpty(imageLink)) {
            ImageDisplayer.loadResolvedCallback(imageLink,
                    ImageDisplayer.defaultMode, new ShareImageLoadListener(item, loading,
                            map));
        } else {
            item.startShare(map, false);
        }

    }

    /**
     * Starts the share with the image flag set to true.
     */
    public static void shareImage(RealItemDetailView item, ShareDataMap map, boolean showImage) {
        item.startShare(map, true);
    }

    /**
     * Always sets the source, type, title and data extras. IMAGE_TO_SHARE is added only when
     * showImage is true. The detail listener is told after the activity is started, and only if
     * one was registered.
     */
    private void startShare(ShareDataMap map, boolean showImage) {

        Intent intent = new Intent(RealItemDetailView.this.getContext(), ShareViaAppActivity.class);
        intent.putExtra("SHARE_FROM", 15);
        intent.putExtra("SHARE_TYPE", 0);
        intent.putExtra("KEY_TITLE",
                getResources().getString(R.string.store_share_title));
        if (showImage) {
            intent.putExtra("IMAGE_TO_SHARE", 1);
        }
        intent.putExtra("KEY_SHARE_DATA_CONTAINER", map);
        RealItemDetailView.this.getContext().startActivity(intent);
        if (detailListener != null) {
            detailListener.onShareStarted();
        }
    }

    private TextView nameView;
    private TextView verifyStateView;
    private TextView deliverStateView;
    private TextView introduceView;
    private TextView feedbackView;
    private TextView expireTimeView;
    private TextView detailView;

    private Button shareButton;

    private ImageView topBackgroundView;
    private RealItem realItem;
    private OnItemDetailListener detailListener;
}
