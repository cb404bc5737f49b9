/*
 * Feeds the filter grid with the courses of the selection's current grade, names each course by
 * its name, and marks the one whose id equals the selection's course id; notifyChanged reloads the
 * list rather than just redrawing it.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.Course;

import java.util.List;

/**
 * 筛选面板中的科目列表，列出FilterSelection当前年级的科目，选中状态与其中的科目一致
 */
public final class SubjectAdapter extends FilterGridAdapter<Course> {

    public SubjectAdapter(Context context, FilterSelection selection) {
        super(context, selection);
    }

    @Override
    protected List<Course> readItems() {
        return selection.getCourses();
    }

    @Override
    protected String getName(Course item) {
        return item.name;
    }

    @Override
    protected boolean isSelected(Course item) {
        return item.id == selection.getCourseId();
    }

    /**
     * 年级可能已改变，重新读取科目列表后刷新
     */
    @Override
    public final void notifyChanged() {
        loadData();
    }
}
