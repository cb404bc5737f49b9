/*
 * Shows a popup with a grade indicator above a course list, both filled from GradeManager.
 * buildPopup inflates the layout, sets up the indicator, fills the list for selectedIndex and
 * creates the PopupWindow. Changing the grade routes through CourseIndexListener back into
 * showCourses, and tapping a course routes through CourseItemClickListener2. buildPopup must run
 * before showCourses, because it assigns contentView and listView.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalsania.obnotix.network.entity.Course;
import com.jalsania.obnotix.util.widget.Indicator;
import com.ccxz.dadsa.R;

import java.util.List;

public final class CoursePopup {
	PopupWindow popupWindow;
	View contentView;
	ListView listView;
	Indicator indicator;
	Context context;
	CategoryViewController2 listener;
	View anchor;
	/**
	 * Subtracted from each side of the anchor width when sizing the window.
	 */
	int horizontalMargin;
	/**
	 * Grade shown first; CourseIndexListener updates it on each indicator change.
	 */
	int selectedIndex;
	
	/**
	 * Clamps index to the last grade, so with 5 grades an index of 7 becomes 4; at least one grade
	 * must exist.
	 */
	void showCourses(int index) {
		if (index >= GradeManager.getInstance().getGrades().size()) {
			index = GradeManager.getInstance().getGrades().size() - 1;
		}
		List<Course> courses = GradeManager.getInstance().getGrades().get(index).subjlv2s;
		// Names are copied in list order, so adapter positions match indices into subjlv2s.
		String[] courseStrings = new String[courses.size()];
		for (int i = 0; i < courses.size(); i++) {
			courseStrings[i] = courses.get(i).name;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(contentView.getContext(), 
				R.layout.item_pupup_window_category_course, 
				R.id.textView_item_pupup_window_category_course, courseStrings);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		// Each call sets a new adapter and a new item click listener.
		listView.setOnItemClickListener(new CourseItemClickListener2(this));
	}

	public final PopupWindow buildPopup() {
		contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_category_course, null);
		listView = (ListView) contentView.findViewById(R.id.listView_pupup_window_category_course);
		indicator = (Indicator) contentView.findViewById(R.id.indicator_popup_window_category_course);

		IndicatorConfig indicatorConfig = new IndicatorConfig();
		indicatorConfig.backgroundRes = R.color.white;
		indicatorConfig.marginLeft = 50;
		indicatorConfig.marginTop = 50;
		indicatorConfig.applyDefaults(5);
		indicatorConfig.visibleCount = 10;
		indicatorConfig.selectedBackgroundColor = android.R.color.white;
		indicatorConfig.normalColor = R.drawable.selector_category_grade_indicator_radio_background;
		indicatorConfig.textColorSelector = R.color.indicator_text_color;

		String[] names = GradeManager.getInstance().getGradeNames();
		indicator.setTitles(names, indicatorConfig, 0);
		indicator.select(selectedIndex, true);
		// Attached after the initial select, so that call cannot reach CourseIndexListener; the
		// list is filled directly below instead.
		indicator.setOnIndexChangeListener(new CourseIndexListener(this));
		
		showCourses(selectedIndex);
		
		// Width is the anchor width minus both margins, and height is the anchor height times the
		// number of grades; for example, a 720x80 anchor, a margin of 20 and 6 grades give
		// 680x480.
		popupWindow = new PopupWindow(contentView, 
				anchor.getWidth() - horizontalMargin * 2, 
				anchor.getHeight() * GradeManager.getInstance().getGradeNames().length);
		popupWindow.setOutsideTouchable(true);
		// The window is given a fully transparent background drawable alongside outside-touchable
		// and focusable.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.popup_window_category_animation_right_up);
		// Any dismissal calls listener.show.
		popupWindow.setOnDismissListener(new CoursePopupDismissListener(this));
		return popupWindow;
	}
	
	/**
	 * Only stores arguments; no views exist until buildPopup runs.
	 */
	public CoursePopup(Context context, CategoryViewController2 listener, View anchor,
			int horizontalMargin, int selectedIndex) {
		this.context = context;
		this.listener = listener;
		this.anchor = anchor;
		this.horizontalMargin = horizontalMargin;
		this.selectedIndex = selectedIndex;
	}
}
