/*
 * Runs when the fade-in ends: swaps the front and back view lists, loads the next two teachers
 * into the new back views, hides them, and advances the index by two.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.question.TeacherInfoView;

import java.util.List;

final class TeacherInfoSwapRunnable implements Runnable {
    private TeacherInfoFlipRunnable flip;

    TeacherInfoSwapRunnable(TeacherInfoFlipRunnable flip) {
        this.flip = flip;
    }

    @Override
    public final void run() {
        List<TeacherInfoView> views = this.flip.view.firstViews;
        this.flip.view.firstViews = this.flip.view.secondViews;
        this.flip.view.secondViews = views;
        for (int i = 0; i < 2; i++) {
            // With 5 teachers and index 0, the back views get teachers 2 and 3 and the index
            // becomes 2; from index 4 they wrap to teachers 1 and 2.
            this.flip.view.secondViews.get(i).setTeacherInfo(this.flip.view.teacherInfos.get((this.flip.view.teacherIndex + i + 2) % this.flip.view.teacherInfos.size()));
            // INVISIBLE keeps the layout while hidden.
            this.flip.view.secondViews.get(i).setVisibility(View.INVISIBLE);
        }
        this.flip.view.teacherIndex = (this.flip.view.teacherIndex + 2) % this.flip.view.teacherInfos.size();
    }
}
