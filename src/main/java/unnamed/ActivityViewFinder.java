/*
 * Adapts a FragmentActivity to ViewFinder, so callers can look up views by id without depending on
 * the activity type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.support.v4.app.FragmentActivity;
import android.view.View;

@TargetApi(16)
public class ActivityViewFinder
    implements ViewFinder
{
    private FragmentActivity activity;

    public ActivityViewFinder(FragmentActivity paramFragmentActivity)
    {
        this.activity = paramFragmentActivity;
    }

    @Override
    public final View findView(int paramInt)
    {
        // Returns whatever findViewById gives, which is null when the id is not in the activity's
        // current content view.
        return this.activity.findViewById(paramInt);
    }
}
