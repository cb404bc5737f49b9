/*
 * List adapter for wendou reward options. Each row shows the required amount and is enabled only
 * when the current user's wendou balance covers it. A row's selected styling comes from the item's
 * own selected flag. Rows are recycled through a WendouViewHolder stored as the view tag. getItems
 * exposes the backing list so callers can change selections and then refresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.List;

public final class WendouRewardAdapter extends BaseAdapter {
    private Context context;
    private List<WendouItem2> items;
    public int selectedIndex = 0;

    public WendouRewardAdapter(Context context, List<WendouItem2> list) {
        this.items = list;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }


    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so they are not stable across changes to the list.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        WendouViewHolder wendouViewHolder;
        // A new row is inflated and given its holder as tag only when there is no view to recycle.
        // The next line reads the holder from either kind of view.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_question_wendou, null);
            wendouViewHolder = new WendouViewHolder(this);
            wendouViewHolder.label = (TextView) view.findViewById(R.id.textView_item_question_wendou);
            view.setTag(wendouViewHolder);
        }
        wendouViewHolder = (WendouViewHolder) view.getTag();
        // The string resource is a format that takes the required amount as its single argument.
        wendouViewHolder.label.setText(String.format(this.context.getString(R.string.text_reward_wendou), new Object[]{Integer.valueOf(this.items.get(i).requiredWendou)}));
        // Every branch below sets the text color, icon and background, so a recycled row never
        // keeps the previous row's styling.
        Drawable drawable;
        // The comparison is inclusive. With a balance of 30, items needing 30 or less are enabled
        // and one needing 50 is disabled.
        if (UserManager.getInstance().getUser().wendou >= this.items.get(i).requiredWendou) {
            view.setEnabled(true);
            if (this.items.get(i).selected) {
                wendouViewHolder.label.setTextColor(this.context.getResources().getColor(R.color.white));
                drawable = this.context.getResources().getDrawable(R.drawable.image_question_wendou_select);
                // setCompoundDrawables uses the drawable's current bounds, so they are set to its
                // minimum size first; without bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                wendouViewHolder.label.setCompoundDrawables(drawable, null, null, null);
                wendouViewHolder.label.setBackgroundResource(R.drawable.bg_question_wendou_seleted);
            } else {
                // Unselected affordable rows use state selectors for text, icon and background, so
                // their look follows the row's view state.
                wendouViewHolder.label.setTextColor(this.context.getResources().getColor(R.color.selector_normal_green_selected_white_unenable_gray));
                drawable = this.context.getResources().getDrawable(R.drawable.selector_item_question_wendou);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                wendouViewHolder.label.setCompoundDrawables(drawable, null, null, null);
                wendouViewHolder.label.setBackgroundResource(R.drawable.selector_background_question_wendou);
            }
        } else {
            // Disabled rows use the same state selectors as unselected rows.
            view.setEnabled(false);
            wendouViewHolder.label.setTextColor(this.context.getResources().getColor(R.color.selector_normal_green_selected_white_unenable_gray));
            drawable = this.context.getResources().getDrawable(R.drawable.selector_item_question_wendou);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            wendouViewHolder.label.setCompoundDrawables(drawable, null, null, null);
            wendouViewHolder.label.setBackgroundResource(R.drawable.selector_background_question_wendou);
        }
        return view;
    }

    /**
     * Returns the backing list itself, so callers that change items must call notifyDataSetChanged
     * for the rows to redraw.
     */
    public final List<WendouItem2> getItems() {
        return this.items;
    }
}
