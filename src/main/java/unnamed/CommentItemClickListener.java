/*
 * Turns a tap on a comment row of the circle detail list into a reply to that comment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleComment;

public final class CommentItemClickListener
    implements AdapterView.OnItemClickListener
{
    private CircleDetailActivity activity;

    public CommentItemClickListener(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // Taps on list header views are ignored, as are taps while an adapter other than the
        // comment adapter is showing.
        if ((paramInt >= CircleDetailActivity.getListView(this.activity).getHeaderViewsCount()) && (CircleDetailActivity.getCurrentAdapter(this.activity) == CircleDetailActivity.getCommentAdapter(this.activity)))
        {
            // ListView positions count header views, so subtracting their number gives the comment
            // index; with 2 headers, position 5 maps to index 3.
            int i = paramInt - CircleDetailActivity.getListView(this.activity).getHeaderViewsCount();
            CircleListItem localCircleListItem = (CircleListItem)CircleDetailActivity.getComments(this.activity).get(i);
            // Header items (type 1) in the comment list get no reply.
            if (localCircleListItem.getType() == 0)
                CircleDetailActivity.replyToComment(this.activity, (CircleComment)localCircleListItem);
        }
    }
}
