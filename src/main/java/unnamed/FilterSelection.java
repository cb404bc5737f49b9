package unnamed;

import com.jalsania.obnotix.network.entity.Course;
import com.jalsania.obnotix.network.entity.Grade;

import java.util.ArrayList;
import java.util.List;

/**
 * A generic category selection utility, keeping track of user's subject & course selection etc in
 * activities.
 */
public class FilterSelection {

	/**
	 * Store key for the saved grade and course selection.
	 */
	String key;

	/**
	 * -1 means unset; 0 means the "all" entry.
	 */
	int gradeId = -1;
	int courseId = -1;
	boolean useSaved = true;
	boolean allowAll = true;
	List<Grade> grades = null;

	//keeps a snapshot for cancellation
	boolean snapshotTaken = false;
	int savedGradeId;
	int savedCourseId;

	/**
	 * Constructor
	 * 
	 * @param key the key used to read (and subsequently save) user's category selection
	 * @param useSaved not used; the saved selection is always honored
	 * @param allowAll not used; the "all" selection is always allowed
	 */
	public FilterSelection(String key, boolean useSaved, boolean allowAll) {
		this.key = key;

		setUseSaved(true);
		setAllowAll(true);
		reconcile();
	}

	/**
	 * Loads the saved ids, then falls back to 0 for any id that is unset or missing from the
	 * lists. The course is checked against the grade chosen after that fallback.
	 */
	void reconcile() {
		if (useSaved) {
			gradeId = GradeSubjectCache.getGrade(key);
			courseId = GradeSubjectCache.getSubject(key);
		}
		if (gradeId == -1 && allowAll) {
			gradeId = 0;
		}
		if (courseId == -1 && allowAll) {
			courseId = 0;
		}

		boolean missing = true;
		for (Grade grade : getGrades()) {
			if (grade.id == gradeId) {
				missing = false;
				break;
			}
		}
		if (missing) {
			gradeId = 0;
		}

		missing = true;
		for (Course course : getCoursesOf(gradeId)) {
			if (course.id == courseId) {
				missing = false;
				break;
			}
		}
		if (missing) {
			courseId = 0;
		}
	}

	void setAllowAll(boolean allow) {
		allowAll = allow;
	}

	void setUseSaved(boolean honor) {
		useSaved = honor;
	}

	public void selectGrade(int id) {
		// Read before gradeId changes so the same-named course can be kept under the new grade.
		String courseName = getCourseName();
		if (courseName != null) {
			gradeId = id;
			int subId = -1;
			for (Course course : getCourses()) {
				if (courseName.equals(course.name)) {
					subId = course.id;
					break;
				}
			}
			if (subId == -1) {
				if (allowAll) {
					subId = 0;
				} else {
					// Only reached when "all" is off; throws if the new grade has no courses.
					subId = getCourses().get(0).id;
				}
			}
			courseId = subId;
		} else {
			// With no valid current course, the course resets to "all".
			gradeId = id;
			courseId = 0;
		}
	}

	public void setCourseId(int id) {
		courseId = id;
	}

	public int getGradeId() {
		return gradeId;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getGradeName() {
		List<Grade> list = getGrades();
		if (list != null && !list.isEmpty()) {
			for (Grade grade : list) {
				if (grade.id == gradeId) {
					return grade.name;
				}
			}
		}
		return null;
	}

	public String getCourseName() {
		List<Course> list = getCourses();
		if (list != null && !list.isEmpty()) {
			for (Course item : list) {
				if (item.id == courseId) {
					return item.name;
				}
			}
		}
		return null;
	}

	/**
	 * Generate an appropriate title for the filter selection.
	 * 
	 * @return the title string
	 */
	public String getTitle() {
		boolean gradeAll = gradeId == 0 ? true : false;
		boolean courseAll = courseId == 0 ? true : false;
		if (gradeAll && courseAll) {
			return "全部问题";
		} else if (gradeAll || courseAll) {
			if (gradeAll) {
				// If the id is missing from the lists, the name is null and the title reads
				// "null问题".
				return getCourseName() + "问题";
			} else {
				return getGradeName() + "问题";
			}
		} else {
			return getGradeName() + getCourseName();
		}
	}

	/**
	 * Generate a list of "grade-course" keys based on user's current category selection.
	 * 
	 * @return the list of keys
	 */
	public List<String> getSelectedKeys() {
		List<String> ids = new ArrayList<String>();

		boolean gradeAll = gradeId == 0 ? true : false;
		boolean courseAll = courseId == 0 ? true : false;
		if (gradeAll && courseAll) {
			// Both "all" give the key "0-0".
			ids.add(gradeId + "-" + courseId);
		} else if (gradeAll || courseAll) {
			if (gradeAll) {
				// Grade "all": one key per grade holding a course with the same name, e.g. "3-12",
				// "4-15".
				String name = getCourseName();
				for (Grade grade : getGrades()) {
					// Skips the "all" grade entry itself.
					if (grade.id != 0) {
						for (Course item : grade.getSubjects(allowAll)) {
							if (name.equals(item.name)) {
								ids.add(grade.id + "-" + item.id);
							}
						}
					}
				}
			} else {
				// Course "all": every real course of the grade, e.g. "3-12", "3-13".
				List<Course> list = getCourses();
				if (list != null && !list.isEmpty()) {
					for (Course item : list) {
						if (item.id != 0) {
							ids.add(gradeId + "-" + item.id);
						}
					}
				}
			}
		} else {
			ids.add(gradeId + "-" + courseId);
		}

		return ids;
	}

	/**
	 * List all available grades.
	 * 
	 * @return the list of grades
	 */
	public List<Grade> getGrades() {
		// Cached after first call; a later allowAll change won't refetch.
		if (grades == null) {
			if (allowAll) {
				grades = GradeManager.getInstance().getGradesWithAll();
			} else {
				grades = GradeManager.getInstance().getGrades();
			}
		}
		return grades;
	}

	/**
	 * List all available courses under current grade.
	 * 
	 * @return the list of courses
	 */
	public List<Course> getCourses() {
		return getCoursesOf(gradeId);
	}

	/**
	 * List all available courses of the given grade.
	 * 
	 * @param gradeId the grade id
	 * @return the list of courses
	 */
	List<Course> getCoursesOf(int gradeId) {
		// Null when the grade id is not in the list.
		List<Course> list = null;
		List<Grade> grades = getGrades();
		if (!grades.isEmpty()) {
			for (Grade grade : grades) {
				if (grade.id == gradeId) {
					list = grade.getSubjects(allowAll);
					break;
				}
			}
		}
		return list;
	}

	/**
	 * Save current category selection.
	 */
	public void save() {
		GradeSubjectCache.setGrade(key, gradeId);
		GradeSubjectCache.setSubject(key, courseId);
	}

	/**
	 * Save a snapshot of current category selection.
	 */
	public void takeSnapshot() {
		// A second takeSnapshot before clear or restore keeps the first values.
		if (!snapshotTaken) {
			snapshotTaken = true;
			savedCourseId = courseId;
			savedGradeId = gradeId;
		}
	}

	/**
	 * Discard the snapshot.
	 */
	public void clearSnapshot() {
		snapshotTaken = false;
	}

	/**
	 * Roll back to the snapshot of the category selection.
	 */
	public void restoreSnapshot() {
		if (snapshotTaken) {
			courseId = savedCourseId;
			gradeId = savedGradeId;
			snapshotTaken = false;
		}
	}

	/**
	 * Re-validate the current selection.
	 */
	public void reload() {
		reconcile();
	}

}
