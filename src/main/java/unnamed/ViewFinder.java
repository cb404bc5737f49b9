/*
 * Abstracts view lookup by id, so callers need not know the container.
 */
package unnamed;

import android.view.View;

/**
 * Looks up a view by id in whatever layout the implementation stands for.
 */
public interface ViewFinder {

    View findView(int id);
}
