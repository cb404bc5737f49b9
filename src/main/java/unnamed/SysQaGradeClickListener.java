/*
 * Forwards a tap on a row's grade area to the adapter's MoreMenuListener with the adapter position
 * captured at bind time.
 */
package unnamed;

import android.view.View;

final class SysQaGradeClickListener implements View.OnClickListener {

    private final int position;
    private SysQaCollectAdapter adapter;
    
    SysQaGradeClickListener(SysQaCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        adapter.actionListener.onMoreClick(position);
    }
    
}
