/*
 * Builds and owns the full-screen grade filter popup. The constructor inflates the layout and
 * collects the eight grade buttons into gradeViews in grade order. It puts one shared click
 * listener on the buttons, the close button, the content panel and the root, and loads the show
 * and hide animations. GradeFilterOpenListener opens the popup from outside. Closing goes through
 * dismissWithCallback, which plays the hide animation and posts a delayed dismissal that then
 * dispatches the chosen grade to gradeListener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

public final class GradeFilterPopup {

    private ImageButton closeButton;
    RelativeLayout contentLayout;
    private View contentView;
    /**
     * List position is the grade index: 0 is all grades, 1 is primary, 2 to 4 are junior one to
     * three, and 5 to 7 are senior one to three.
     */
    List<TextView> gradeViews;
    /**
     * Set from outside. While it is null, GradeSelection.dispatch drops every chosen grade.
     */
    public GradeFilterListener gradeListener;
    private TextView gradeAllView;
    private TextView gradeJuniorOneView;
    private TextView gradeJuniorThreeView;
    private TextView gradeJuniorTwoView;
    private TextView gradePrimaryView;
    private TextView gradeSeniorOneView;
    private TextView gradeSeniorThreeView;
    private TextView gradeSeniorTwoView;
    private Animation hideAnimation;
    PopupWindow popupWindow;
    Animation showAnimation;

    public GradeFilterPopup(Context context) {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.view_circle_grade_filter, null);
        this.closeButton = (ImageButton) this.contentView.findViewById(R.id.imageButton_circle_grade_filter_close);
        this.gradeAllView = (TextView) this.contentView.findViewById(R.id.textView_circle_grade_all);
        this.gradePrimaryView = (TextView) this.contentView.findViewById(R.id.textView_circle_grade_primary);
        this.gradeJuniorOneView = (TextView) this.contentView.findViewById(R.id.textView_circle_grade_junior_one);
        this.gradeJuniorTwoView = (TextView) this.contentView.findViewById(R.id.textView_circle_grade_junior_two);
        this.gradeJuniorThreeView = (TextView) this.contentView.findViewById(R.id.textView_circle_grade_junior_three);
        this.gradeSeniorOneView = (TextView) this.contentView.findViewById(R.id.textView_circle_grade_senior_one);
        this.gradeSeniorTwoView = (TextView) this.contentView.findViewById(R.id.textView_circle_grade_senior_two);
        this.gradeSeniorThreeView = (TextView) this.contentView.findViewById(R.id.textView_circle_grade_senior_three);
        this.contentLayout = (RelativeLayout) this.contentView.findViewById(R.id.relativeLayout_circle_grade_filter_content);
        // The add order below fixes the grade numbering that GradeFilterItemClickListener and
        // GradeFilterOpenListener use. Reordering it would select and report the wrong grades.
        this.gradeViews = new ArrayList<TextView>();
        this.gradeViews.add(this.gradeAllView);
        this.gradeViews.add(this.gradePrimaryView);
        this.gradeViews.add(this.gradeJuniorOneView);
        this.gradeViews.add(this.gradeJuniorTwoView);
        this.gradeViews.add(this.gradeJuniorThreeView);
        this.gradeViews.add(this.gradeSeniorOneView);
        this.gradeViews.add(this.gradeSeniorTwoView);
        this.gradeViews.add(this.gradeSeniorThreeView);
        GradeFilterItemClickListener lsn = new GradeFilterItemClickListener(this);
        this.closeButton.setOnClickListener(lsn);
        this.gradeAllView.setOnClickListener(lsn);
        this.gradePrimaryView.setOnClickListener(lsn);
        this.gradeJuniorOneView.setOnClickListener(lsn);
        this.gradeJuniorTwoView.setOnClickListener(lsn);
        this.gradeJuniorThreeView.setOnClickListener(lsn);
        this.gradeSeniorOneView.setOnClickListener(lsn);
        this.gradeSeniorTwoView.setOnClickListener(lsn);
        this.gradeSeniorThreeView.setOnClickListener(lsn);
        this.contentLayout.setOnClickListener(lsn);
        this.contentView.setOnClickListener(lsn);
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_from_right_bottom);
        this.showAnimation.setAnimationListener(new GradeFilterShowAnimationListener(this));
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_to_right_bottom);
        this.hideAnimation.setAnimationListener(new GradeFilterHideAnimationListener(this));
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills its window in both width
        // and height.
        this.popupWindow = new PopupWindow(this.contentView, -1, -1);
        this.popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        this.popupWindow.setFocusable(true);
        // 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the popup's window resizes
        // when the soft keyboard shows.
        this.popupWindow.setSoftInputMode(16);

    }

    /**
     * A null callback only closes the popup; a non-null one is dispatched after the window is
     * dismissed. new Handler() binds to the calling thread's Looper, so this must run on a thread
     * that has one, such as the UI thread.
     */
    void dismissWithCallback(GradeSelection callback) {
        this.contentLayout.clearAnimation();
        this.contentLayout.startAnimation(this.hideAnimation);
        if (this.popupWindow != null) {
            // dismiss once the hide animation has had time to run
            new Handler().postDelayed(new PopupDismissRunnable(this, callback), 250);
        }
    }
}
