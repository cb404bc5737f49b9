/*
 * Base adapter for the grade or subject grid of a filter panel; subclasses say where the list
 * comes from, how an entry is labelled and which entry is selected. loadData pulls the list from
 * the shared selection object. getView recomputes the selected state of every row it binds, so a
 * list redrawn after the selection changes highlights the right row. selectedView tracks the one
 * highlighted row, both from clicks through setSelectedView and from binding in getView.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选面板中的网格列表（年级或科目），条目从FilterSelection读取，选中状态与其一致
 */
public abstract class FilterGridAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    protected FilterSelection selection;
    private List<T> items = new ArrayList<T>();
    /** 当前选中的条目 */
    private View selectedView = null;
    /** 文字大小，单位dp */
    private float textSize;

    protected FilterGridAdapter(Context context, FilterSelection selection) {
        this.inflater = LayoutInflater.from(context);
        this.selection = selection;
        // The size is stored in dp because getView applies it with COMPLEX_UNIT_DIP; a 42 px
        // dimension at density 3.0 becomes 14 dp, which draws as 42 px again.
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.fontsize_filter_question_content)
                / context.getResources().getDisplayMetrics().density;
    }

    /** 从FilterSelection读取的条目 */
    protected abstract List<T> readItems();

    protected abstract String getName(T item);

    /** 条目是否为FilterSelection中选中的那一个 */
    protected abstract boolean isSelected(T item);

    /**
     * 从FilterSelection读取列表
     */
    public final void loadData() {
        List<T> list = readItems();
        // A null list becomes empty, so getCount and getView never see null.
        items = (list != null) ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 刷新列表
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * 选中点击的条目，取消之前条目的选中状态
     */
    public final void setSelectedView(View view) {
        // Only the row's highlight changes here, not the FilterSelection; unless the selection
        // object is updated as well, the next rebind in getView restores the old highlight from
        // isSelected.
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
        // Recycled rows are cast back to TextView, so the root of the item layout must be a
        // TextView or the cast fails.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) inflater.inflate(R.layout.item_question_filter_grid, parent, false);
        }
        T item = items.get(position);
        textView.setText(getName(item));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        boolean selected = isSelected(item);
        textView.setSelected(selected);
        // Binding keeps selectedView on the row that currently shows the selected item, so a later
        // setSelectedView clears the right row.
        if (selected) {
            selectedView = textView;
        } else if (selectedView == textView) {
            // 复用的条目不再是选中的那一个
            selectedView = null;
        }
        return textView;
    }
}
