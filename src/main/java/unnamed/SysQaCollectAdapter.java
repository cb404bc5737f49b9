/*
 * Adapts collected system questions to list rows, with an optional single placeholder row when the
 * list is empty. getItemViewType picks type 1 for every position while the list is null or empty
 * and type 0 otherwise; getView returns a DSNothingView for type 1 and an inflated
 * item_sysqa_collect row, cached through a SysQaViewHolder tag, for type 0. Each bound row routes
 * taps on its grade area through SysQaGradeClickListener to the MoreMenuListener given at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.SysQaBean;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.util.widget.DSNothingView;

import java.util.List;

public final class SysQaCollectAdapter extends BaseAdapter {
    
    private Context context;
    private List<SysQaBean> items;
    /**
     * Package-visible so SysQaGradeClickListener can forward taps to it.
     */
    MoreMenuListener actionListener;
    private boolean emptyHintEnabled = false;

    public SysQaCollectAdapter(Context context, List<SysQaBean> items, MoreMenuListener actionListener) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
    }
    
    /**
     * 启用数组为空时的界面提醒功能
     * 主要提醒用户当前列表为空
     * 
     * @param enabled
     */
    public final void enableEmptyHint(boolean enabled) {
        // After any call, getCount reports one row for a null or empty list, which getView renders
        // as the placeholder.
        emptyHintEnabled = true;
    }
    
    @Override
    public final int getCount() {
        if (emptyHintEnabled) {
            // Example: with the hint on, an empty list gives a count of 1 and row 0 has type 1;
            // three items give a count of 3.
            return items != null && items.size() != 0 ? items.size() : 1;
        } else {
            return items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
    
    @Override
    public final int getItemViewType(int position) {
        return items == null || items.size() == 0 ? 1 : 0;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {
        View view = contentView;
        
        if (getItemViewType(position) == 1) {
            if (view == null) {
                DSNothingView textView = new DSNothingView(context);
                view = textView;
                // The hint text is set only when the placeholder is first built; a recycled
                // placeholder is returned as is.
                textView.setText(context.getResources().getString(com.ccxz.dadsa.R.string.text_hint_sysqa_collect_empty));
            }
            return view;
        }
        
        SysQaBean bean = items.get(position);
        
        // 设置界面组件
        SysQaViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(com.ccxz.dadsa.R.layout.item_sysqa_collect, null);
            holder = new SysQaViewHolder(this);
            
            holder.gradeView = (TextView) view.findViewById(com.ccxz.dadsa.R.id.textView_item_sysqa_grade);
            holder.contentView = (FormulaView) view.findViewById(com.ccxz.dadsa.R.id.formulaView_item_sysqa_content);
            view.findViewById(com.ccxz.dadsa.R.id.pull_down_menu);
            holder.gradeLayout = view.findViewById(com.ccxz.dadsa.R.id.gradeLinearLayout);
            
            view.setTag(holder);
        } else {
            holder = (SysQaViewHolder) view.getTag();
        }
        
        // 设置绑定事件
        holder.gradeView.setText(new StringBuilder().append(bean.gradeName).append(" ").append(bean.courseName).toString());
        
        String content = AppUtils.stripTags(bean.question);
        holder.contentView.setFormula(content);

        // A new listener is attached on each bind because a recycled row may now show a different
        // position.
        holder.gradeLayout.setOnClickListener(new SysQaGradeClickListener(this, position));
        return view;
    }

}
