/*
 * Fills the filter grid with the grades held by the shared FilterSelection, labels each grade by
 * its name, and marks as selected the grade whose id equals the selection's grade id.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.Grade;

import java.util.List;

/**
 * 筛选面板中的年级列表，选中状态与FilterSelection中的年级一致
 */
public final class GradeAdapter extends FilterGridAdapter<Grade> {

    public GradeAdapter(Context context, FilterSelection selection) {
        super(context, selection);
    }

    @Override
    protected List<Grade> readItems() {
        return selection.getGrades();
    }

    @Override
    protected String getName(Grade item) {
        return item.name;
    }

    @Override
    protected boolean isSelected(Grade item) {
        return item.id == selection.getGradeId();
    }
}
