/*
 * Base ViewPager adapter that keeps page fragments in a FragmentManager under tags built from the
 * container id and position; subclasses supply only createItem. instantiateItem and destroyItem
 * queue their attach, add and detach steps on one shared transaction, and finishUpdate commits it.
 * Detached fragments stay in the manager, so revisiting a position reattaches the same instance
 * instead of creating a new one.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager adapter for Fragment.
 */
public abstract class ExpertPagerAdapter extends PagerAdapter
{
	private final FragmentManager fragmentManager;
	
	/**
	 * Open transaction shared by instantiateItem and destroyItem until finishUpdate commits it;
	 * null when nothing is pending.
	 */
	private FragmentTransaction transaction = null;

	private Fragment currentPrimary = null;

	public ExpertPagerAdapter(FragmentManager fragmentManager)
	{
		this.fragmentManager = fragmentManager;
	}
	
	/**
	 * Create item at position.
	 */
	public abstract Fragment createItem(int realPosition);

	@Override
	public Object instantiateItem(ViewGroup container, int realPosition)
	{
		if (this.transaction == null)
		{
			// start a new transaction
			this.transaction = this.fragmentManager.beginTransaction();
		}

		final long itemId = realPosition;

		// For container id 5 and position 2 the tag is android:switcher:5:2, so a fragment is
		// found again only in the same container at the same position.
		String tag = makeFragmentTag(container.getId(), itemId);
		
		// look up an existing fragment by tag
		Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
		
		if (fragment != null)
		{
			this.transaction.attach(fragment);
		}
		else
		{
			fragment = createItem(realPosition);
			
			this.transaction.add(container.getId(), fragment,
					makeFragmentTag(container.getId(), itemId));
		}

		// Pages start hidden unless they are already primary; setPrimaryItem later shows the
		// current one and hides the previous one.
		if (fragment != this.currentPrimary)
		{
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int realPosition, Object object)
	{
		if (this.transaction == null)
		{
			this.transaction = this.fragmentManager.beginTransaction();
		}

		this.transaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int realPosition, Object object)
	{
		Fragment fragment = (Fragment) object;
		
		if (fragment != this.currentPrimary)
		{
			if (this.currentPrimary != null)
			{
				this.currentPrimary.setMenuVisibility(false);
				this.currentPrimary.setUserVisibleHint(false);
			}

			if (fragment != null)
			{
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}

			this.currentPrimary = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
		if (this.transaction != null)
		{
			// commitAllowingStateLoss lets the commit go through even after state is saved.
			// executePendingTransactions then applies it at once, so fragment views exist when
			// isViewFromObject compares them.
			this.transaction.commitAllowingStateLoss();
			
			this.transaction = null;

			this.fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return ((Fragment) object).getView() == view;
	}

	/**
	 * The adapter keeps no state of its own; restoreState ignores whatever it is given.
	 */
	@Override
	public Parcelable saveState()
	{
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	private static String makeFragmentTag(int viewId, long id)
	{
		return "android:switcher:" + viewId + ":" + id;
	}
}
