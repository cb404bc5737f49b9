/*
 * Renders one message as a child view: it inflates the item layout into itself and shows the given
 * HTML string, parsed into styled text, in the layout's TextView.
 */
package com.jalsania.obnotix.main.shopmsg;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public class ShopMsgItemView extends FrameLayout {
    private String html;

    public ShopMsgItemView(Context context, String html) {
        super(context);
        this.html=html;
        // Passing true attaches the inflated layout to this frame, so the findViewById call below
        // searches the newly inflated views.
        LayoutInflater.from(getContext()).inflate(R.layout.item_shop_scroll_msg, this, true);
        TextView contentTextView = (TextView) findViewById(R.id.textView_item_shop_scroll_msg);
        contentTextView.setText(Html.fromHtml(this.html));
    }
}
