/*
 * Behaves the same as DSRefreshListView, except that its header is inflated from a separate user
 * layout through the getHeaderLayout override.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ccxz.dadsa.R;

 public class DSUserRefreshListView extends DSRefreshListView {
    public DSUserRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSUserRefreshListView(Context context) {
        super(context);
    }

    @Override
    protected final int getHeaderLayout() {
        return R.layout.refresh_list_header_for_user;
    }
}
