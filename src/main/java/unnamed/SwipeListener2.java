/*
 * Swipe handler for a result page fragment: only an upward swipe notifies the fragment's callback,
 * and every other direction is ignored.
 */
package unnamed;

import com.jalsania.obnotix.ocr.ScreenSlidePageFragment;

public final class SwipeListener2 implements SwipeListener {
    private ScreenSlidePageFragment fragment;

    public SwipeListener2(ScreenSlidePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwipe(SwipeDirection direction) {
        if (direction == SwipeDirection.SWIPE_UP) {
            ScreenSlidePageFragment.notifyCallback(fragment);
        }
    }

}
