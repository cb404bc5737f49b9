/*
 * Lets a screen decide for itself what a finished swipe-back does.
 */
package unnamed;

/**
 * Told when the user has swiped a screen away; the screen is then left to the listener instead
 * of being closed.
 */
public interface SwipeFinishListener {

    void onSwipeFinish();
}
