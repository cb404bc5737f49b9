/*
 * When the grade indicator changes, passes the index to listener.select, stores it as the popup's
 * selected index and reloads the course list for that grade.
 */
package unnamed;

final class CourseIndexListener implements IndexChangeListener {
	private CoursePopup owner;
	
	CourseIndexListener(CoursePopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onIndexChanged(int index) {
		owner.listener.select(index);
		owner.selectedIndex = index;
		owner.showCourses(index);
	}
}
