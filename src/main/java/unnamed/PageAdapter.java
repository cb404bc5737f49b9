/*
 * Abstract source of pages for a vertically paged view: subclasses implement the three hooks, and
 * the pager calls only the final wrappers, which forward to those hooks. A null page returned by a
 * hook means there is no page in that direction. Observers registered here are kept in a private
 * DataSetObservable.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a SimpleViewPager: the current page, the page above it (reached by
 * pulling down, the previous entry) and the page below it (reached by pulling up, the next entry).
 * A null page means there is nothing in that direction.
 */
public abstract class PageAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * The page shown first.
     */
    public abstract View createPlaceHolderView(ViewGroup parent);

    /**
     * The page above the current one; convertView is a recycled page or null.
     */
    public abstract View getPrePageView(View convertView, ViewGroup parent);

    /**
     * The page below the current one; convertView is a recycled page or null.
     */
    public abstract View getNextPageView(View convertView, ViewGroup parent);

    /**
     * Adds nothing to createPlaceHolderView, so each call reaches the subclass again.
     */
    public final View getFirstView(ViewGroup parent) {
        return createPlaceHolderView(parent);
    }

    /**
     * The pager adds this page above the current one.
     */
    public final View getView(View convertView, ViewGroup parent) {
        // Forwards convertView unchanged to getPrePageView, so the pager's getView asks for the
        // previous entry's page.
        return getPrePageView(convertView, parent);
    }

    /**
     * The pager adds this page below the current one.
     */
    public final View getPreviousView(View convertView, ViewGroup parent) {
        // Forwards to getNextPageView, so the pager's getPreviousView asks for the next entry's
        // page and passes convertView through for reuse.
        return getNextPageView(convertView, parent);
    }
}
