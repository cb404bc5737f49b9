/*
 * Lazily created singleton holding the grade list. Its constructor starts an asynchronous fetch
 * whose GradeListener swaps in server data, and until then getGrades parses the bundled
 * grades_subjects JSON. getGradeNames and getGradesWithAll build on getGrades, and
 * getGradeCourseName maps 1-based ids to display text.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Course;
import com.jalsania.obnotix.network.entity.Grade;
import com.jalsania.obnotix.network.entity.GradeBean;
import com.ccxz.dadsa.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 把有关年级的代码集合在这里。
 */
public final class GradeManager {

    private static GradeManager instance = null;
    private Grade allGrade;
    /**
     * Null until the first getGrades call or server reply; both GradeListener and getGrades write
     * it.
     */
    List<Grade> grades;
    /**
     * Names in the same order as grades; reset to null whenever grades is replaced.
     */
    String[] gradeNames;

    private GradeManager() {
        // 异步调用
        XNetTag tag = new XNetTag("NETWORK_GET_GRADE_COURSE");
        ObnotixApi.getGrades(tag, new GradeListener(this));
    }

    public static GradeManager getInstance() {
        if (instance == null) {
            instance = new GradeManager();
        }
        return instance;
    }

    /**
     * 获取年级列表
     */
    public final List<Grade> getGrades() {
        // 从硬编码读取
        if (grades == null) {
            String gradesJson = Core.getInstance().getString(R.string.grades_subjects);
            GradeBean gradeBean = new Gson().fromJson(gradesJson, GradeBean.class);
            grades = gradeBean.value.subjectLv1List;
        }
        return grades;
    }

    public final String[] getGradeNames() {
        if (gradeNames == null) {
            List<Grade> gradeList = getGrades();
            gradeNames = new String[gradeList.size()];
            for (int i = 0; i < gradeList.size(); ++i) {
                Grade grade = gradeList.get(i);
                gradeNames[i] = grade.name;
            }
        }
        return gradeNames;
    }

    /**
     * 获取年级列表（带全部）
     */
    public final List<Grade> getGradesWithAll() {
        // One slot for the leading all-grades entry plus one for each grade.
        int size = 1;
        if (getGrades() != null) {
            size = getGrades().size() + 1;
        }
        List<Grade> grades = new ArrayList<Grade>(size);
        // Built once with id 0, borrowing the course list of the last grade present at that first
        // call; later calls reuse it.
        if (allGrade == null) {
            allGrade = new Grade();
            allGrade.id = 0;
            allGrade.name = Core.getInstance().getResources()
                    .getString(R.string.all_grade);
            List<Grade> gradeList = getGrades();
            allGrade.subjlv2s = gradeList.get(gradeList.size() - 1).subjlv2s;
        }
        grades.add(allGrade);
        grades.addAll(getGrades());
        return grades;
    }

    /**
     * 获取年级课程名称，编号无效时返回非法年级课程
     */
    public final String getGradeCourseName(int gradeId, int courseId) {
        String defaultStr = Core.getInstance().getResources().getString(R.string.text_illeagal_grade);
        List<Grade> grades = getGrades();
        // Ids are 1-based: gradeId 2 and courseId 3 read grades[1].subjlv2s[2] and give "GradeName
        // CourseName"; zero, negative or too-large ids fall through to the illegal-grade text.
        if (gradeId > 0) {
            if (gradeId <= grades.size()) {
                if (courseId > 0) {
                    if (courseId <= grades.get(gradeId - 1).subjlv2s.size()) {
                        Grade grade = grades.get(gradeId - 1);
                        Course course = grade.subjlv2s.get(courseId - 1);
                        return String.format("%s%s%s", grade.name, " ", course.name);
                    }
                }
            }
        }
        return defaultStr;
    }

}
