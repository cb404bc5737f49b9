/*
 * After a successful delete request, shows the deleted background and returns the circle id under
 * the extra key_circle_id with result code 1011. It then finishes the activity. Failure is not
 * overridden, so only the base XNetCallback handling applies to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;

public final class DeleteCircleCallback extends XNetCallback
{
    private CircleDetailActivity activity;

    public DeleteCircleCallback(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final void onSuccess(XNetTag paramXNetTag, String paramString, NetResponse paramNetResponse)
    {
        // The base success handling runs before the activity is closed.
        super.onSuccess(paramXNetTag, paramString, paramNetResponse);
        CircleDetailActivity.getDeleteBackground(this.activity).setVisibility(View.VISIBLE);
        Intent localIntent = new Intent();
        localIntent.putExtra("key_circle_id", CircleDetailActivity.getCircleId(this.activity));
        this.activity.setResult(1011, localIntent);
        this.activity.finish();
    }
}
