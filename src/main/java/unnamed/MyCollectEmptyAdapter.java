/*
 * Reuses the question list adapter for the collected-questions screen, adding only the
 * collection-empty hint text on the empty view and a position offset of one.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.util.widget.DSNothingView;

import java.util.List;

public final class MyCollectEmptyAdapter extends QuestionListAdapter {
    
    public MyCollectEmptyAdapter(Context context, List<Question> items, MoreMenuListener actionListener) {
        super(context, items, actionListener);
    }
    
    @Override
    public final void onNothingViewCreated(View emptyView) {
        super.onNothingViewCreated(emptyView);
        // The cast expects a DSNothingView; a null view leaves nothing to label.
        if (emptyView != null) {
            ((DSNothingView) emptyView).setText(context.getString(com.ccxz.dadsa.R.string.text_hint_my_collect_empty));
        }
    }
    
    @Override
    protected final int getPositionOffset() {
        return 1;
    }

}
