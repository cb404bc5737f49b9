/*
 * Slides a view in or out at the bottom of a LinearLayout by animating its bottom margin over 500
 * ms. The direction depends on the current margin: 0 means the view is shown, so it slides out to
 * minus its height and is then hidden; any other margin slides back to 0.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class SlideAnimation extends Animation {
    private boolean hideOnEnd;
    private boolean finished;
    private int startMargin;
    private int endMargin;
    private LinearLayout.LayoutParams params;
    private View view;

    public SlideAnimation(View view, int height) {
        this.hideOnEnd = false;
        this.finished = false;
        this.setDuration(500);
        this.view = view;
        // The cast requires LinearLayout.LayoutParams, and getHeight below gives 0 until the view
        // has been laid out.
        this.params = (LinearLayout.LayoutParams) this.view.getLayoutParams();
        // A view counts as shown when its bottom margin is 0, whatever its visibility.
        boolean hide = this.params.bottomMargin == 0 ? true : false;
        this.hideOnEnd = hide;
        this.startMargin = this.params.bottomMargin;
        // A visible view slides out below its bottom edge, a hidden one slides back in
        int end = -1 * this.view.getHeight();
        if (this.startMargin != 0) {
            end = 0;
        }
        this.endMargin = end;
        // The view is made visible first so a hidden view can be seen sliding in; a view sliding
        // out is hidden only at the end.
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime,
                                             Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // The end state is applied once, guarded by finished, because applyTransformation can be
        // called at time 1 more than once.
        if (interpolatedTime >= 1f) {
            if (!this.finished) {
                this.params.bottomMargin = this.endMargin;
                this.view.requestLayout();
                if (this.hideOnEnd) {
                    this.view.setVisibility(View.GONE);
                }
                this.finished = true;
            }
        } else {
            // The margin moves linearly between the two values; e.g. with height 120 sliding out,
            // time 0.25 gives 0 + (−120 × 0.25) = −30.
            this.params.bottomMargin = this.startMargin + ((int) (((float)
                    (this.endMargin - this.startMargin)) * interpolatedTime));
            this.view.requestLayout();
        }
    }
}
