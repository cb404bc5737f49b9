/*
 * Appends a following page of comments to the current list, keeping what is already shown. The
 * count that appendComments returns (0 when the page is null) goes to updateFooter together with
 * 10. The comment total is updated even when the page is null. For any CircleDetailBean response
 * the refresh is finished and the empty state recomputed; other response types change nothing.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleComment;
import com.jalsania.obnotix.network.entity.CircleDetailBean;

import java.util.List;

public final class DetailLoadCallback extends ErrorOnlyListener
{
    private CircleDetailActivity activity;

    public DetailLoadCallback(CircleDetailActivity paramCircleDetailActivity)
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
                int i = 0;
                if (localList != null)
                {
                    i = CircleDetailActivity.appendComments(this.activity, localList);
                    // The adapter is notified only when comments were appended.
                    CircleDetailActivity.getCommentAdapter(this.activity).notifyDataSetChanged();
                }
                CircleDetailActivity.setCommentCount(this.activity, localCircleDetailBean.value.commentCount);
                AppUtils.updateFooter(CircleDetailActivity.getListView(this.activity), i, 10);
            }
            CircleDetailActivity.finishRefresh(this.activity);
            CircleDetailActivity.updateEmptyState(this.activity);
        }
    }
}
