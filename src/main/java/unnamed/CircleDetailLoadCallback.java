/*
 * Binds the response of a circle detail page load into CircleDetailActivity through the activity's
 * static accessors. onSuccess records the total floor count and then checks whether the floor the
 * activity is locating is in the returned comments. If it is not, a not-found toast appears, and
 * the page is bound only when the constructor's floor argument is 1. bindDetail can refresh the
 * topic header, then replaces the comment list and updates the footer. Every success ends by
 * refreshing the empty state, the more menu and the current adapter, and onFinish and onFailure
 * both end the refresh indicator.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleComment;
import com.jalsania.obnotix.network.entity.CircleDetailBean;
import com.ccxz.dadsa.R;

import java.util.Iterator;
import java.util.List;

public final class CircleDetailLoadCallback extends ErrorOnlyListener
{
    /**
     * The floor value passed by the caller. When the located floor is missing, the response is
     * still bound only if this is 1.
     */
    private int floor;
    /**
     * When true, bindDetail also replaces the topic and shows the header and the more button.
     * Otherwise only the comments are rebuilt.
     */
    private boolean updateTopic;
    private CircleDetailActivity activity;

    public CircleDetailLoadCallback(CircleDetailActivity paramCircleDetailActivity, boolean paramBoolean, int paramInt)
    {
        this.activity = paramCircleDetailActivity;
        this.updateTopic = paramBoolean;
        this.floor = paramInt;
    }

    /**
     * The comments are cleared before the page is appended, so this page becomes the whole list
     * rather than following earlier pages.
     */
    private void bindDetail(CircleDetailBean paramCircleDetailBean)
    {
        boolean bool1 = false;
        if (paramCircleDetailBean.value != null)
        {
            if (this.updateTopic)
            {
                CircleDetailActivity.setTopic(this.activity, paramCircleDetailBean.value.topic);
                CircleDetailActivity.setTopicHeader(this.activity, CircleDetailActivity.getTopic(this.activity));
                CircleDetailActivity.getHeaderView(this.activity).setVisibility(View.VISIBLE);
                CircleDetailActivity.getMoreButton(this.activity).setVisibility(View.VISIBLE);
            }
            CircleDetailActivity.clearComments(this.activity);
            CircleDetailActivity.setCommentCount(this.activity, paramCircleDetailBean.value.commentCount);
            // j is the count that appendComments returns, or 0 when the list is null; it is passed
            // to updateFooter together with 10.
            int j = paramCircleDetailBean.value.comments != null ? CircleDetailActivity.appendComments(this.activity, paramCircleDetailBean.value.comments) : 0;
            AppUtils.updateFooter(CircleDetailActivity.getListView(this.activity), j, 10);
            List<CircleComment> localList = paramCircleDetailBean.value.comments;
            // Floor 1 is looked for only when getFirstFloor is non-negative. A non-empty page
            // without floor 1 gets a top placeholder; a null or empty page adds nothing.
            if (CircleDetailActivity.getFirstFloor(this.activity) >= 0)
            {
                if ((localList != null) && (localList.size() != 0))
                {
                    Iterator<CircleComment> localIterator = localList.iterator();
                    while (localIterator.hasNext())
                    {
                        CircleListItem localCircleListItem = localIterator.next();
                        // The instanceof test skips header items, which are not CircleComment.
                        if ((localCircleListItem instanceof CircleComment) && (((CircleComment)localCircleListItem).floorNum == 1))
                        {
                            bool1 = true;
                            break;
                        }
                    }
                }
                // the first floor is not among the loaded comments
                if ((!bool1) && (localList != null) && (localList.size() > 0))
                    CircleDetailActivity.ensureTopPlaceholder(this.activity);
            }
        }
    }

    @Override
    public final void onFailure(XNetTag paramXNetTag, Throwable paramThrowable)
    {
        // The throwable is cast to ResultException. Code -5 reveals the delete background before
        // the refresh ends and the error is reported.
        if (-5 == ((ResultException)paramThrowable).getCode())
            CircleDetailActivity.getDeleteBackground(this.activity).setVisibility(View.VISIBLE);
        CircleDetailActivity.finishRefresh(this.activity);
        ErrorReporter.report(paramThrowable, "9020", "");
    }

    @Override
    public final void onFinish(XNetTag paramXNetTag)
    {
        // The superclass handling runs first, and then the refresh indicator is ended.
        super.onFinish(paramXNetTag);
        CircleDetailActivity.finishRefresh(this.activity);
    }

    @Override
    public final void onSuccess(XNetTag paramXNetTag, String paramString, NetResponse paramNetResponse)
    {
        // A response of another type skips binding but still reaches the empty-state, menu and
        // adapter updates at the end.
        if ((paramNetResponse instanceof CircleDetailBean))
        {
            CircleDetailActivity.getListView(this.activity).showFooter();
            CircleDetailBean localCircleDetailBean = (CircleDetailBean)paramNetResponse;
            if (localCircleDetailBean.value != null)
            {
                CircleDetailActivity.setTotalFloors(this.activity, localCircleDetailBean.value.zuidayouxiaoloucengshu);
                List<CircleComment> localList = localCircleDetailBean.value.comments;
                int i = CircleDetailActivity.getLocatedFloor(this.activity);
                // bool1 starts true, so filter type 1 or a located floor of 0 or less always
                // binds. Otherwise it becomes true only when a comment item (type 0) has floorNum
                // equal to the located floor. For example, located floor 25 binds with a page
                // holding floors 21 to 30 but toasts with floors 1 to 10.
                boolean bool1 = true;
                if ((CircleDetailActivity.getFilterAuthorType(this.activity) != 1) && (i > 0))
                {
                    bool1 = false;
                    if (localList != null)
                    {
                        Iterator<CircleComment> localIterator = localList.iterator();
                        while (localIterator.hasNext())
                        {
                            CircleListItem localCircleListItem = localIterator.next();
                            // The cast to CircleComment is reached only for items that report type
                            // 0.
                            if ((localCircleListItem.getType() == 0) && (((CircleComment)localCircleListItem).floorNum == i))
                            {
                                bool1 = true;
                                break;
                            }
                        }
                    }
                }
                if (!bool1)
                {
                    Toast.makeText(this.activity, R.string.text_circle_floor_not_found, Toast.LENGTH_SHORT).show();
                    if (this.floor == 1)
                        bindDetail(localCircleDetailBean);
                }
                else
                {
                    bindDetail(localCircleDetailBean);
                }
            }
        }
        // These three steps run for every success, whether or not anything was bound.
        CircleDetailActivity.updateEmptyState(this.activity);
        CircleDetailActivity.showMoreMenu(this.activity);
        CircleDetailActivity.getCurrentAdapter(this.activity).notifyDataSetChanged();
    }
}
