/*
 * One step of the teacher rotation. It fades the two front views out and the two back views in,
 * and swaps which views are clickable. It then schedules the list swap for when the fade-in ends,
 * and schedules rotateTask again after 4000 ms.
 */
package unnamed;

import com.jalsania.obnotix.question.TeacherInfoBrocastView;

public final class TeacherInfoFlipRunnable implements Runnable {
    final TeacherInfoBrocastView view;

    public TeacherInfoFlipRunnable(TeacherInfoBrocastView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        for (int i = 0; i < 2; i++) {
            this.view.firstViews.get(i).startAnimation(this.view.fadeOutAnimation);
            this.view.firstViews.get(i).setClickable(false);
            this.view.secondViews.get(i).startAnimation(this.view.fadeInAnimation);
            this.view.secondViews.get(i).setClickable(true);
        }
        this.view.postDelayed(new TeacherInfoSwapRunnable(this), this.view.fadeInAnimation.getDuration());
        this.view.postDelayed(this.view.rotateTask, 4000);
    }
}
