/*
 * Handles a request for a single comment. On success it shows that comment in the activity's
 * comment popup; on failure it shows a floor-not-found toast after the base handling.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleComment;
import com.jalsania.obnotix.network.entity.CircleCommentBean;
import com.ccxz.dadsa.R;

public final class ReplyFloorCallback extends XNetCallback
{
    private CircleDetailActivity activity;

    public ReplyFloorCallback(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final void onFailure(XNetTag paramXNetTag, Throwable paramThrowable)
    {
        super.onFailure(paramXNetTag, paramThrowable);
        Toast.makeText(this.activity, R.string.replay_floor_not_fount, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(XNetTag paramXNetTag, String paramString, NetResponse paramNetResponse)
    {
        super.onSuccess(paramXNetTag, paramString, paramNetResponse);
        // A response of any other type shows nothing.
        if ((paramNetResponse instanceof CircleCommentBean))
        {
            CircleComment localCircleComment = ((CircleCommentBean)paramNetResponse).value.comment;
            CircleDetailActivity.showCommentPopup(this.activity, localCircleComment);
        }
    }
}
