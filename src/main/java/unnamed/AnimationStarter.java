/*
 * Wraps an AnimationDrawable in a Runnable so its start can be posted to a view or handler; run
 * calls start on the stored drawable.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.jalsania.obnotix.animation.WendouDropAnimationView;

public final class AnimationStarter implements Runnable {

    private final AnimationDrawable drawable;

    public AnimationStarter(WendouDropAnimationView animationView, final AnimationDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        drawable.start();
    }

}
