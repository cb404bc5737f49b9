/*
 * Inserts a page of earlier comments ahead of the current list. prependComments returns a
 * position, and that position is selected once the adapter has been told of the change, which
 * scrolls the list there. finishRefresh runs for any CircleDetailBean response, even one with no
 * value or no comments. A response of another type leaves the refresh indicator untouched.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleComment;
import com.jalsania.obnotix.network.entity.CircleDetailBean;

import java.util.List;

public final class CommentsLoadCallback extends ErrorOnlyListener
{
    private CircleDetailActivity activity;

    public CommentsLoadCallback(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final void onSuccess(XNetTag paramXNetTag, String paramString, NetResponse paramNetResponse)
    {
        if ((paramNetResponse instanceof CircleDetailBean))
        {
            CircleDetailBean localCircleDetailBean = (CircleDetailBean)paramNetResponse;
            if (localCircleDetailBean.value != null)
            {
                List<CircleComment> localList = localCircleDetailBean.value.comments;
                if (localList != null)
                {
                    int i = CircleDetailActivity.prependComments(this.activity, localList);
                    // The adapter must be notified before setSelection, so the new position exists
                    // in the list.
                    CircleDetailActivity.getCommentAdapter(this.activity).notifyDataSetChanged();
                    CircleDetailActivity.getListView(this.activity).setSelection(i);
                }
            }
            CircleDetailActivity.finishRefresh(this.activity);
        }
    }
}
