/*
 * Moves the activity's pager to the page whose title view is the clicked view, compared by
 * identity; a view that matches no title changes nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.swipetab.SwipeTabActivity;

public final class SwipeTabClickListener2 implements View.OnClickListener
{
    private SwipeTabActivity activity;

    public SwipeTabClickListener2(SwipeTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        for (int i = 0; i < activity.tabTitles.size(); ++i)
        {
            if (view == activity.tabTitles.get(i))
            {
                activity.viewPager.setCurrentItem(i);
            }
        }
    }
}
