package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Course;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选面板中的科目列表，列出FilterSelection当前年级的科目，选中状态与其中的科目一致
 */
public final class SubjectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private FilterSelection selection;
    private List<Course> items = new ArrayList<Course>();
    /** 当前选中的条目 */
    private View selectedView = null;
    /** 文字大小，单位dp */
    private float textSize;

    public SubjectAdapter(Context context, FilterSelection selection) {
        this.inflater = LayoutInflater.from(context);
        this.selection = selection;
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.fontsize_filter_question_content)
                / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 从FilterSelection读取当前年级的科目列表
     */
    public final void loadData() {
        List<Course> list = selection.getCourses();
        items = (list != null) ? list : new ArrayList<Course>();
        notifyDataSetChanged();
    }

    /**
     * 年级可能已改变，重新读取科目列表后刷新
     */
    public final void notifyChanged() {
        loadData();
    }

    /**
     * 选中点击的条目，取消之前条目的选中状态
     */
    public final void setSelectedView(View view) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        view.setSelected(true);
        selectedView = view;
    }

    public final float getTextSize() {
        return textSize;
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) inflater.inflate(R.layout.item_question_filter_grid, parent, false);
        }
        Course item = items.get(position);
        textView.setText(item.name);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        boolean selected = item.id == selection.getCourseId();
        textView.setSelected(selected);
        if (selected) {
            selectedView = textView;
        } else if (selectedView == textView) {
            // 复用的条目不再是选中的那一个
            selectedView = null;
        }
        return textView;
    }
}
